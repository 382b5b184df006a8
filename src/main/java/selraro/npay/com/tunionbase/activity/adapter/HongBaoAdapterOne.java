/*
 * Feeds a RecyclerArrayAdapter list of JiLuHongBaoOneBean.DataBean records and creates a
 * HongBaoViewHolderOne for each row whatever the view type. The adapter holds no binding logic of
 * its own.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiLuHongBaoOneBean;
import selraro.npay.com.tunionbase.activity.holder.HongBaoViewHolderOne;

public class HongBaoAdapterOne extends RecyclerArrayAdapter<JiLuHongBaoOneBean.DataBean> {
    public HongBaoAdapterOne(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HongBaoViewHolderOne(parent);
    }
}
