/*
 * Shows YouHuiQuanBean entries through a RecyclerArrayAdapter, which stores the items. Each row is
 * an XuanZeYouHuiQuanActivityViewHolder that receives the parent view and this adapter instance.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanBean;
import selraro.npay.com.tunionbase.activity.holder.XuanZeYouHuiQuanActivityViewHolder;

public class XuanZeYouHuiQuanActivityAdapter extends RecyclerArrayAdapter<YouHuiQuanBean.DataBean>{

    public XuanZeYouHuiQuanActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new XuanZeYouHuiQuanActivityViewHolder(parent, this);
    }
}
