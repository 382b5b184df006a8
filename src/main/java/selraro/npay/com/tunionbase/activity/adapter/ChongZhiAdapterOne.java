/*
 * Shows a list of JiLuChongZhiOneBean.DataBean records, creating a ChongZhiViewHolderOne for every
 * row; that holder binds each record to its views.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiLuChongZhiOneBean;
import selraro.npay.com.tunionbase.activity.holder.ChongZhiViewHolderOne;

public class ChongZhiAdapterOne extends RecyclerArrayAdapter<JiLuChongZhiOneBean.DataBean> {
    public ChongZhiAdapterOne(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same holder layout.
        return new ChongZhiViewHolderOne(parent);
    }
}
