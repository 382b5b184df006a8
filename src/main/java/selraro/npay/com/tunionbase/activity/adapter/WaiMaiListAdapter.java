/*
 * Feeds WaiMaiBean list entries to an EasyRecyclerView RecyclerArrayAdapter, which stores the
 * items. Each row is a WaiMaiListHolder built from the parent view and the WaiMaiListActivity
 * passed to the constructor, so every holder gets that activity.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.activitysecond.WaiMaiListActivity;
import selraro.npay.com.tunionbase.activity.bean.WaiMaiBean;
import selraro.npay.com.tunionbase.activity.holder.WaiMaiListHolder;

public class WaiMaiListAdapter extends RecyclerArrayAdapter<WaiMaiBean.DataBean.ListBean> {

    WaiMaiListActivity ac;

    public WaiMaiListAdapter(Context context, WaiMaiListActivity ac) {
        super(context);
        this.ac = ac;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaiMaiListHolder(parent, ac);
    }

}
