/*
 * Binds one coupon-use record: who it belongs to, its creation time and the discount amount.
 * Tapping the row opens YouHuiQuanXiangQingTwoActivity with the record's id under the id extra.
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

import selraro.npay.com.tunionbase.activity.activity.YouHuiQuanXiangQingTwoActivity;
import selraro.npay.com.tunionbase.activity.bean.JiLuYouHuiQuanTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;

public class YouHuiQuanHolderTwo extends BaseViewHolder<JiLuYouHuiQuanTwoBean.DataBean> {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    public YouHuiQuanHolderTwo(ViewGroup parent) {
        super(parent, R.layout.youhuiquan_holder_two_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final JiLuYouHuiQuanTwoBean.DataBean bean) {

        // A mobile exactly 11 characters long is shown as it is; any other length falls back to
        // huoomname.
        if (bean.getMobile().length() == 11) {
            tv1.setText(bean.getMobile());
        } else {
            tv1.setText(bean.getHuoomname());
        }


        // create_time is formatted with the full yyyy-MM-dd HH:mm:ss pattern.
        tv2.setText(DateUtils.getDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // The amount is shown as a deduction, so a youhui of 5 displays -¥5.
        tv3.setText("-¥" + bean.getYouhui());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), YouHuiQuanXiangQingTwoActivity.class);
                in.putExtra("id", bean.getId());
                getContext().startActivity(in);
            }
        });


    }
}
