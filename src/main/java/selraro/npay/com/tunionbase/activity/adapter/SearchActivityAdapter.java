/*
 * Supplies the row holder for ShuaiXuanJieGuoBean.DataBean.GuestListBean items: the
 * EasyRecyclerView RecyclerArrayAdapter base class keeps the item list, and OnCreateViewHolder
 * only builds a new SearchActivityViewHolder from the parent group for each row.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.activity.holder.SearchActivityViewHolder;

public class SearchActivityAdapter extends RecyclerArrayAdapter<ShuaiXuanJieGuoBean.DataBean.GuestListBean>{
    public SearchActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchActivityViewHolder(parent);
    }
}
