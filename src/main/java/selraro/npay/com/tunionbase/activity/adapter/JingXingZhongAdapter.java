/*
 * Feeds DaiChuLiBean.DataBean records into a RecyclerArrayAdapter and builds a JingXingZhongHolder
 * for every row, ignoring view type. Binding each record is left to that holder.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.holder.JingXingZhongHolder;

public class JingXingZhongAdapter extends RecyclerArrayAdapter<DaiChuLiBean.DataBean> {
    public JingXingZhongAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JingXingZhongHolder(parent);
    }
}
