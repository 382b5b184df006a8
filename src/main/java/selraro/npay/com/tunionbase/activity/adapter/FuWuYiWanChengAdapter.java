/*
 * Lists FuWuDaiChuLiBean.DataBean items through RecyclerArrayAdapter. It creates a
 * FuWuYiWanChengHolder for every row regardless of view type and passes it no activity or
 * fragment.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.FuWuDaiChuLiBean;
import selraro.npay.com.tunionbase.activity.holder.FuWuYiWanChengHolder;

public class FuWuYiWanChengAdapter extends RecyclerArrayAdapter<FuWuDaiChuLiBean.DataBean> {

    public FuWuYiWanChengAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuWuYiWanChengHolder(parent);
    }
}
