/*
 * Shows result entries from MoneyRecordsTwoBean, with RecyclerArrayAdapter holding the list. Each
 * row is built by MoneyRcordsRecycleVireHolderTwo from the parent view alone.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsTwoBean;
import selraro.npay.com.tunionbase.activity.holder.MoneyRcordsRecycleVireHolderTwo;

/**
 *  可提现Adapter
 */
public class MoneyRecordsTwoRecycleViewAdapter extends RecyclerArrayAdapter<MoneyRecordsTwoBean.DataBean.ResultBean> {
    public MoneyRecordsTwoRecycleViewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyRcordsRecycleVireHolderTwo(parent);
    }
}
