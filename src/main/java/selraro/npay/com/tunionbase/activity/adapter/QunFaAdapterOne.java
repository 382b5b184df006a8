/*
 * Supplies the row holder for JiLuQuanFaOneBean.DataBean items: the EasyRecyclerView
 * RecyclerArrayAdapter base class keeps the item list, and OnCreateViewHolder only builds a new
 * QunFaViewHolderOne from the parent group for each row.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiLuQuanFaOneBean;
import selraro.npay.com.tunionbase.activity.holder.QunFaViewHolderOne;

public class QunFaAdapterOne extends RecyclerArrayAdapter<JiLuQuanFaOneBean.DataBean> {
    public QunFaAdapterOne(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QunFaViewHolderOne(parent);
    }
}
