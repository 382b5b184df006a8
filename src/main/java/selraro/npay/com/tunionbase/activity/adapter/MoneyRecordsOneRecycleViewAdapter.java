/*
 * Shows withdrawal records from MoneyRecordsOneBeanBank. RecyclerArrayAdapter holds the items, and
 * each row is built by MoneyRcordsRecycleVireHolderOne, which is given only the parent view.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsOneBeanBank;
import selraro.npay.com.tunionbase.activity.holder.MoneyRcordsRecycleVireHolderOne;

/**
 * 提现Adapter
 */
public class MoneyRecordsOneRecycleViewAdapter extends RecyclerArrayAdapter<MoneyRecordsOneBeanBank.DataBean> {
    public MoneyRecordsOneRecycleViewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyRcordsRecycleVireHolderOne(parent);
    }
}
