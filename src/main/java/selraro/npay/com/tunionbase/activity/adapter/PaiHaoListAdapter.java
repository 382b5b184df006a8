/*
 * Supplies the row holder for PaiHaoListBean.DataBean items: the EasyRecyclerView
 * RecyclerArrayAdapter base class keeps the item list, and OnCreateViewHolder only builds a new
 * PaiHaoListHolder from the parent group for each row.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.PaiHaoListBean;
import selraro.npay.com.tunionbase.activity.holder.PaiHaoListHolder;

public class PaiHaoListAdapter extends RecyclerArrayAdapter<PaiHaoListBean.DataBean> {
    public PaiHaoListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaiHaoListHolder(parent);
    }
}
