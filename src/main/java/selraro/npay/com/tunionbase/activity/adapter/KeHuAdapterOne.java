/*
 * Supplies KeHuViewHolderOne rows for JiLuKeHuBean.DataBean items. The RecyclerArrayAdapter base
 * class keeps the item list.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiLuKeHuBean;
import selraro.npay.com.tunionbase.activity.holder.KeHuViewHolderOne;

public class KeHuAdapterOne extends RecyclerArrayAdapter<JiLuKeHuBean.DataBean> {

    /**
     * Handed to every view holder this adapter creates.
     */
    Activity ac;

    public KeHuAdapterOne(Context context,Activity ac) {
        super(context);
        this.ac=ac;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeHuViewHolderOne(parent,ac);
    }
}
