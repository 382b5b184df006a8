/*
 * Holds a liquidation row inflated from activity_money_records_item_3. It declares no bound views,
 * so ButterKnife.bind has no fields to set, and setData leaves the inflated row as it is.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsTwoBeanBank;

public class MoneyRcordsRecycleVireHolderTwoBank extends BaseViewHolder<MoneyRecordsTwoBeanBank.DataBean.LiquidationBean> {

   public MoneyRcordsRecycleVireHolderTwoBank(ViewGroup parent) {
        super(parent, R.layout.activity_money_records_item_3);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MoneyRecordsTwoBeanBank.DataBean.LiquidationBean data) {
    }
}
