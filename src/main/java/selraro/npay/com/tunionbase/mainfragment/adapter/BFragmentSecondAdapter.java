/*
 * Supplies guest-list entries of ShuaiXuanJieGuoBean to an EasyRecyclerView list; the
 * RecyclerArrayAdapter base class holds the items.
 */
package selraro.npay.com.tunionbase.mainfragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.mainfragment.holder.BFragmentSecondViewHolder;

public class BFragmentSecondAdapter extends RecyclerArrayAdapter<ShuaiXuanJieGuoBean.DataBean.GuestListBean> {


    public BFragmentSecondAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets a new BFragmentSecondViewHolder built on the parent.
        return new BFragmentSecondViewHolder(parent);
    }

}
