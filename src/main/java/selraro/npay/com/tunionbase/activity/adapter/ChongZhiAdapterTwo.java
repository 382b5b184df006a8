/*
 * Shows a list of JiLuChongZhiTwoBean.DataBean records, creating a ChongZhiViewHolderTwo for every
 * row; that holder binds each record to its views.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiLuChongZhiTwoBean;
import selraro.npay.com.tunionbase.activity.holder.ChongZhiViewHolderTwo;

public class ChongZhiAdapterTwo extends RecyclerArrayAdapter<JiLuChongZhiTwoBean.DataBean> {

    public ChongZhiAdapterTwo(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same holder layout.
        return new ChongZhiViewHolderTwo(parent);
    }
}
