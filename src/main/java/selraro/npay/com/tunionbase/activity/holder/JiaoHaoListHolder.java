/*
 * Binds one finished order to a history row. It shows the code with its service type, the operator
 * with an optional formatted phone, the update time and a fixed done label.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.JiaoHaoListBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class JiaoHaoListHolder extends BaseViewHolder<JiaoHaoListBean.DataBean.DoneBean> {

    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    public JiaoHaoListHolder(ViewGroup view) {
        super(view, R.layout.activity_jiaohao_list_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiaoHaoListBean.DataBean.DoneBean bean) {
        // isTakeout "0" gives dine-in and any other value gives take-away. pointBar "2" then
        // replaces the whole text, so code A12 with pointBar "2" shows "A12 外卖".
        if (bean.getIsTakeout().equals("0")) {
            tv1.setText(bean.getDoCode()+" 堂食");
        } else {
            tv1.setText(bean.getDoCode()+" 外带");
        }
        if (bean.getPointBar().equals("2")) {
            tv1.setText(bean.getDoCode()+" 外卖");
        }
        // An empty mobile leaves out the bracketed phone. Otherwise StringUtils.formatPhoneEnd
        // formats the phone, which is placed in brackets after the name.
        if (bean.getMobile().isEmpty()){
            tv2.setText("操作员:" + bean.getCname());
        }else{
            tv2.setText("操作员:" + bean.getCname() + "("+ StringUtils.formatPhoneEnd(bean.getMobile())+")");
        }

        tv3.setText("操作时间:" +  DateUtils.getDate(bean.getUpdateTime(),"MM/dd HH:mm:ss"));
        tv4.setText("已完成");
    }
}
