/*
 * Binds one coupon-sending record. tv1 says whether it was a bulk send or a send to one mobile
 * number, and tv2 shows the send time formatted as yyyy-MM-dd HH:mm:ss. Tapping the row opens
 * YouHuiQuanXiangQingOneActivity with the record's sms_id under the id extra.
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

import selraro.npay.com.tunionbase.activity.activity.YouHuiQuanXiangQingOneActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuYouHuiQuanOneBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class YouHuiQuanHolderOne extends BaseViewHolder<JiLuYouHuiQuanOneBean.DataBean> {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    public YouHuiQuanHolderOne(ViewGroup parent) {
        super(parent, R.layout.youhuiquan_holder_one_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuYouHuiQuanOneBean.DataBean bean) {

        // A mobile of "0" marks a bulk send (群发优惠券); any other value is shown after 发优惠券:, for
        // example 发优惠券: 13800000000.
        if (bean.getMobile().equals("0")){
            tv1.setText("群发优惠券");
        }else {
            tv1.setText("发优惠券: " + bean.getMobile());
        }

        tv2.setText("发送时间: " + DateUtils.getDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), YouHuiQuanXiangQingOneActivity.class);
                in.putExtra("id", bean.getSms_id());
                getContext().startActivity(in);
            }
        });


    }
}
