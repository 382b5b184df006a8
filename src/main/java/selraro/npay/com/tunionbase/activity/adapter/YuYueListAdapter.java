/*
 * Lists YuYueLiShiBean.DataBean items through EasyRecyclerView's RecyclerArrayAdapter, which keeps
 * the items. Every row is a new YuYueListHolder built on parent, so how an item is rendered is
 * left to that holder.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.YuYueLiShiBean;
import selraro.npay.com.tunionbase.activity.holder.YuYueListHolder;

public class YuYueListAdapter extends RecyclerArrayAdapter<YuYueLiShiBean.DataBean> {
    public YuYueListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YuYueListHolder(parent);
    }
}
