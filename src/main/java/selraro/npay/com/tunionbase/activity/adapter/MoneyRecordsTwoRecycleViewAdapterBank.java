/*
 * Shows liquidation entries from MoneyRecordsTwoBeanBank, with RecyclerArrayAdapter holding the
 * list. Each row is built by MoneyRcordsRecycleVireHolderTwoBank from the parent view alone.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsTwoBeanBank;
import selraro.npay.com.tunionbase.activity.holder.MoneyRcordsRecycleVireHolderTwoBank;

/**
 *  可提现Adapter
 */
public class MoneyRecordsTwoRecycleViewAdapterBank extends RecyclerArrayAdapter<MoneyRecordsTwoBeanBank.DataBean.LiquidationBean> {
    public MoneyRecordsTwoRecycleViewAdapterBank(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyRcordsRecycleVireHolderTwoBank(parent);
    }
}
