/*
 * Shows one settlement row inflated from activity_money_records_item_4. setData writes a fixed
 * status label, rewrites the record's compact date with dashes and converts the amount before
 * formatting it. frame2 and tv4 are bound, but setData leaves them as the layout defines them.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsBankBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class MoneyRcordsRecycleVireHolderThreeBank extends BaseViewHolder<MoneyRecordsBankBean.DataBean.LiquidationBean> {

    @BindView(R.id.frame_2)
    View frame2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_33)
    TextView tv33;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;

    public MoneyRcordsRecycleVireHolderThreeBank(ViewGroup parent) {
        super(parent, R.layout.activity_money_records_item_4);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MoneyRecordsBankBean.DataBean.LiquidationBean data) {
        // Every record gets this same constant status text, whatever its data holds.
        tv3.setText("已清算");
        // date comes as yyyyMMdd; turn it into yyyy-MM-dd
        String time=data.getDate();
        StringBuilder sb = new StringBuilder(time);
        // Inserting at index 6 before index 4 keeps the second position unshifted, so "12345678"
        // becomes "123456-78" and then "1234-56-78". A date shorter than six characters throws
        // StringIndexOutOfBoundsException.
        sb.insert(6,"-");
        sb.insert(4,"-");
        tv33.setText(sb.toString());
        // amount is given in cents
        String money=data.getLiquidation_value();
        // A value of "1234" parses to 1234.0 and reaches formatDecimal as 12.34. A non-numeric
        // string throws NumberFormatException.
        double d= Double.parseDouble(money);
        tv5.setText(StringUtils.formatDecimal(Double.valueOf(d/100.0)));
    }
}
