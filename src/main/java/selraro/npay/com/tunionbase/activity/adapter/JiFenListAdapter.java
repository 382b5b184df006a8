/*
 * Feeds a RecyclerArrayAdapter list of JiFenListBean.DataBean.ListBean entries and creates a
 * JiFenListHolder for every row, ignoring the view type. Binding each entry is left to that
 * holder.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiFenListBean;
import selraro.npay.com.tunionbase.activity.holder.JiFenListHolder;

public class JiFenListAdapter extends RecyclerArrayAdapter<JiFenListBean.DataBean.ListBean> {
    public JiFenListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JiFenListHolder(parent);
    }
}
