/*
 * Supplies FuWuDaiChuLiBean.DataBean rows to an EasyRecyclerView list, with the
 * RecyclerArrayAdapter base holding the items. Each row view comes from a FuWuDaiChuLiViewHolder
 * that is handed the activity and fragment given at construction, whatever the view type.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.FuWuDaiChuLiBean;
import selraro.npay.com.tunionbase.activity.holder.FuWuDaiChuLiViewHolder;

public class FuWuDaiChuLiAdapter extends RecyclerArrayAdapter<FuWuDaiChuLiBean.DataBean> {

    Activity activity;
    Fragment fragment;
    public FuWuDaiChuLiAdapter(Context context,Activity activity,Fragment fragment) {
        super(context);
        this.activity=activity;
        this.fragment=fragment;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuWuDaiChuLiViewHolder(parent,activity,fragment);
    }
}
