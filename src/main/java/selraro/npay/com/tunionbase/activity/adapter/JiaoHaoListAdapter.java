/*
 * Feeds JiaoHaoListBean.DataBean.DoneBean entries into a RecyclerArrayAdapter and builds a
 * JiaoHaoListHolder for every row, ignoring view type. Binding each entry is left to that holder.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiaoHaoListBean;
import selraro.npay.com.tunionbase.activity.holder.JiaoHaoListHolder;

public class JiaoHaoListAdapter extends RecyclerArrayAdapter<JiaoHaoListBean.DataBean.DoneBean> {
    public JiaoHaoListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JiaoHaoListHolder(parent);
    }
}
