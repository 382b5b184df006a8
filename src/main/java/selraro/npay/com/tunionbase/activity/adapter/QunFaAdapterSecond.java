/*
 * Supplies the row holder for YiJianQunFaBean.DataBean.MsgListBean items: the EasyRecyclerView
 * RecyclerArrayAdapter base class keeps the item list, and OnCreateViewHolder only builds a new
 * QunFaVireHolderSecond from the parent group for each row.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.YiJianQunFaBean;
import selraro.npay.com.tunionbase.activity.holder.QunFaVireHolderSecond;

public class QunFaAdapterSecond extends RecyclerArrayAdapter<YiJianQunFaBean.DataBean.MsgListBean> {
    public QunFaAdapterSecond(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QunFaVireHolderSecond(parent);
    }
}
