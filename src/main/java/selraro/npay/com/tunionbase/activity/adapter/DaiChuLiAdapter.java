/*
 * Shows a list of DaiChuLiBean.DataBean records, passing the host activity and fragment to each
 * DaiChuLiViewHolder it creates so that the row can work with its host screen.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.holder.DaiChuLiViewHolder;

public class DaiChuLiAdapter extends RecyclerArrayAdapter<DaiChuLiBean.DataBean> {
    /**
     * Kept only so they can be handed to each new holder; either may be whatever the caller
     * passed, including null.
     */
    Activity activity;
    Fragment fragment;
    public DaiChuLiAdapter(Context context,Activity activity,Fragment fragment) {
        super(context);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same activity and fragment references.
        return new DaiChuLiViewHolder(parent,activity,fragment);
    }
}
