/*
 * Shows queue number entries from PaiHaoBean, with RecyclerArrayAdapter holding the list. Each row
 * is built by a PaiHaoHolder that also receives the activity.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.PaiHaoBean;
import selraro.npay.com.tunionbase.activity.holder.PaiHaoHolder;

/**
 * 排号Adapter
 */
public class PaiHaoAdapter extends RecyclerArrayAdapter<PaiHaoBean.DataBean.ListBean> {
    /**
     * Passed to every PaiHaoHolder this adapter creates.
     */
    Activity ac;

    public PaiHaoAdapter(Activity ac, Context context) {
        super(context);
        this.ac=ac;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaiHaoHolder(parent,ac);
    }
}
