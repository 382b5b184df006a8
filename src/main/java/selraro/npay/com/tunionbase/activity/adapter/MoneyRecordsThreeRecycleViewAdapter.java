/*
 * Shows result entries from MoneyRecordsThreeBean, with RecyclerArrayAdapter holding the list.
 * Each row is built by MoneyRcordsRecycleVireHolderThree from the parent view alone.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.MoneyRecordsThreeBean;
import selraro.npay.com.tunionbase.activity.holder.MoneyRcordsRecycleVireHolderThree;

/**
 * 未提现Adapter
 */
public class MoneyRecordsThreeRecycleViewAdapter extends RecyclerArrayAdapter<MoneyRecordsThreeBean.DataBean.ResultBean> {
    public MoneyRecordsThreeRecycleViewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyRcordsRecycleVireHolderThree(parent);
    }
}
