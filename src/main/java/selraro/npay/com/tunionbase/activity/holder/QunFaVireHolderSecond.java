/*
 * Shows one saved group message with buttons to edit or send it. The setting button opens
 * QunFaSettingActivity with type "2" and the message id, title and text. The send button copies
 * the same fields plus create_time into a new QunFaBean marked "qunfa" and passes the whole object
 * to ShaiXuanKeHuActivity. For that reason QunFaBean has to be Serializable or Parcelable for
 * putExtra to accept it.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.QunFaSettingActivity;
import selraro.npay.com.tunionbase.activity.activity.ShaiXuanKeHuActivity;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.YiJianQunFaBean;

public class QunFaVireHolderSecond extends BaseViewHolder<YiJianQunFaBean.DataBean.MsgListBean> {
    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.setting_btn)
    public TextView setting_btn;
    @BindView(R.id.fasong_btn)
    public TextView fasong_btn;
    @BindView(R.id.lin_btn)
    public LinearLayout lin_btn;

    /**
     * Taken once from getContext in the constructor and used to start both screens.
     */
    Context context;

    public QunFaVireHolderSecond(ViewGroup parent) {
        super(parent, R.layout.qunfa_item);
        ButterKnife.bind(this, itemView);
        context = getContext();
    }

    @Override
    public void setData(final YiJianQunFaBean.DataBean.MsgListBean bean) {


        // Listeners are replaced on every bind, so each click reads the bean captured by the
        // latest setData.
        setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, QunFaSettingActivity.class);
                in.putExtra("type", "2");
                in.putExtra("msg_id", bean.getMsg_id());
                in.putExtra("title", bean.getMsg_title());
                in.putExtra("con", bean.getMsg_context());
                context.startActivity(in);
            }
        });

        fasong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is built at click time, so it holds the row's data as of the last bind,
                // not as of construction.
                QunFaBean qunFaBean = new QunFaBean();
                qunFaBean.setQunfaB(new QunFaBean.QunfaB());
                qunFaBean.getQunfaB().setMsg_context(bean.getMsg_context());
                qunFaBean.getQunfaB().setCreate_time(bean.getCreate_time());
                qunFaBean.getQunfaB().setMsg_id(bean.getMsg_id());
                qunFaBean.getQunfaB().setMsg_title(bean.getMsg_title());
                qunFaBean.setType("qunfa");
                Intent in = new Intent(context, ShaiXuanKeHuActivity.class);
                in.putExtra("bean", qunFaBean);
                context.startActivity(in);
            }
        });

        tv1.setText(bean.getMsg_title());
        tv2.setText((bean.getMsg_context()));
    }
}
