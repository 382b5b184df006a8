/*
 * Shows YiJianQunFaBean message entries through a RecyclerArrayAdapter, which stores the items.
 * Each row is an XuanZeQunFaActivityViewHolder that receives the parent view and this adapter
 * instance.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.YiJianQunFaBean;
import selraro.npay.com.tunionbase.activity.holder.XuanZeQunFaActivityViewHolder;

public class XuanZeQunFaActivityAdapter extends RecyclerArrayAdapter<YiJianQunFaBean.DataBean.MsgListBean>{

    public XuanZeQunFaActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new XuanZeQunFaActivityViewHolder(parent, this);
    }
}
