/*
 * Supplies the row holder for RuKuJiLuBean.DataBean.LogsBean entries: the EasyRecyclerView
 * RecyclerArrayAdapter base class keeps the item list, and OnCreateViewHolder only builds a new
 * RuKuHolder for each row.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.activity.holder.RuKuHolder;

public class RuKuAdapter extends RecyclerArrayAdapter<RuKuJiLuBean.DataBean.LogsBean> {
    public RuKuAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RuKuHolder(parent);
    }
}
