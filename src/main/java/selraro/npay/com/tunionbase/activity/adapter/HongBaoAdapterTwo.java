/*
 * Feeds a RecyclerArrayAdapter list of JiLuHongBaoTwoBean.DataBean records and creates a
 * HongBaoViewHolderTwo for each row whatever the view type. The adapter holds no binding logic of
 * its own.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiLuHongBaoTwoBean;
import selraro.npay.com.tunionbase.activity.holder.HongBaoViewHolderTwo;

public class HongBaoAdapterTwo extends RecyclerArrayAdapter<JiLuHongBaoTwoBean.DataBean> {
    public HongBaoAdapterTwo(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HongBaoViewHolderTwo(parent);
    }
}
