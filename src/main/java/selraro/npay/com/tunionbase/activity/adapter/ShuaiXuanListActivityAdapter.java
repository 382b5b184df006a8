/*
 * Supplies ShuaiXuanListActivityViewHolder rows for guest-list entries from ShuaiXuanJieGuoBean to
 * the EasyRecyclerView array adapter, which owns the data and binding. Every view type gets the
 * same holder, since viewType is not read.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.activity.holder.ShuaiXuanListActivityViewHolder;

public class ShuaiXuanListActivityAdapter extends RecyclerArrayAdapter<ShuaiXuanJieGuoBean.DataBean.GuestListBean> {

    public ShuaiXuanListActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShuaiXuanListActivityViewHolder(parent);
    }
}
