/*
 * Shows one entry of the sent-message list and opens its detail screen on tap. An 11-character
 * mobile routes to QunFaXiangQingOneActivity with the mobile shown. Any other length is treated as
 * a group send, labelled with content_title, and routes to QunFaXiangQingTwoActivity. Both pass
 * sms_id as the "id" extra.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.QunFaXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.activity.QunFaXiangQingTwoActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuQuanFaOneBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class QunFaViewHolderOne extends BaseViewHolder<JiLuQuanFaOneBean.DataBean> {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    public QunFaViewHolderOne(ViewGroup parent) {
        super(parent, R.layout.qunfa_holder_one_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuQuanFaOneBean.DataBean bean) {

        // Only the length is tested, not the characters. For example, a 10-character mobile takes
        // the group branch. A null mobile throws.
        if (bean.getMobile().length() == 11) {
            tv1.setText( "发消息:" + bean.getMobile());
            // The listener is replaced on every bind, so a recycled row always opens the record of
            // its current bean.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getContext(), QunFaXiangQingOneActivity.class);
                    in.putExtra("id", bean.getSms_id());
                    getContext().startActivity(in);
                }
            });
        } else {
            tv1.setText("群发:"+ bean.getContent_title());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getContext(), QunFaXiangQingTwoActivity.class);
                    in.putExtra("id", bean.getSms_id());
                    getContext().startActivity(in);
                }
            });
        }
        tv2.setText(DateUtils.getDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

        // This row type never uses tv3, so it is hidden on every bind.
        tv3.setVisibility(View.GONE);


    }
}
