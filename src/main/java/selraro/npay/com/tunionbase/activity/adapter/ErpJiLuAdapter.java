/*
 * Adapts RuKuJiLuBean log entries through a RecyclerArrayAdapter, whose base class keeps the list;
 * each row holder is an ErpJiLuHolder built from the parent and the activity given here.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.activity.holder.ErpJiLuHolder;

public class ErpJiLuAdapter extends RecyclerArrayAdapter<RuKuJiLuBean.DataBean.LogsBean> {
    Activity activity;
    /**
     * context goes to the base adapter; activity is kept separately to hand to each new holder.
     */
    public ErpJiLuAdapter(Context context, Activity activity) {
        super(context);
        this.activity=activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ErpJiLuHolder(parent,activity);
    }
}
