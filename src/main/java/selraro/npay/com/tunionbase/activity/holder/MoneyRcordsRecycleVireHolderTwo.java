/*
 * Renders a balance-change row from activity_money_records_item_2 with an optional header frame.
 * setData first picks which of two frames is visible from the record's same-month flag. It then
 * fills the month, year-month, type, amount and the before and after balances. tv4, tv6 and tv8
 * are bound, but setData does not write to them.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsTwoBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class MoneyRcordsRecycleVireHolderTwo extends BaseViewHolder<MoneyRecordsTwoBean.DataBean.ResultBean> {

    @BindView(R.id.frame_1)
    FrameLayout frame1;
    @BindView(R.id.frame_2)
    View frame2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;

    public MoneyRcordsRecycleVireHolderTwo(ViewGroup parent) {
        super(parent, R.layout.activity_money_records_item_2);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MoneyRecordsTwoBean.DataBean.ResultBean data) {
        // Both branches set both frames because holders are reused; setting only one would leave
        // the other with the visibility from a previously bound record. A same-month record hides
        // frame1 and shows frame2, and any other record shows frame1 only.
        if (data.getSameMonth()) {
            frame1.setVisibility(View.GONE);
            frame2.setVisibility(View.VISIBLE);
        } else {
            frame1.setVisibility(View.VISIBLE);
            frame2.setVisibility(View.GONE);
        }

        // tv1 gets only the month part of the time with 月 appended, while tv2 gets the year and
        // month together.
        tv1.setText(DateUtils.getDate(data.getTime(), "MM") + "月");
        tv3.setText(data.getType());
        tv2.setText(DateUtils.getDate(data.getTime(), "yyyy年MM月"));
        // The amount is shown through plain string concatenation, unlike the two balances below,
        // which go through formatDecimal.
        tv5.setText("" + data.getMoney());
        tv7.setText(StringUtils.formatDecimal(Double.valueOf(data.getAccount_before())));
        tv9.setText(StringUtils.formatDecimal(Double.valueOf(data.getAccount_after())));
    }
}
