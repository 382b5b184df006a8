/*
 * Shows liquidation entries from MoneyRecordsBankBean, with RecyclerArrayAdapter holding the list.
 * Each row is built by MoneyRcordsRecycleVireHolderThreeBank from the parent view alone.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsBankBean;
import selraro.npay.com.tunionbase.activity.holder.MoneyRcordsRecycleVireHolderThreeBank;

/**
 * 未提现Adapter
 */
public class MoneyRecordsThreeRecycleViewAdapterBank extends RecyclerArrayAdapter<MoneyRecordsBankBean.DataBean.LiquidationBean> {
    public MoneyRecordsThreeRecycleViewAdapterBank(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyRcordsRecycleVireHolderThreeBank(parent);
    }
}
