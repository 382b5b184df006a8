/*
 * Shows RuKuJiLuBean.DataBean.LogsBean log entries with a JiYiHolder per row, ignoring view type.
 * It shares its item type with JiSunAdapter and differs only in holder.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.RuKuJiLuBean;
import selraro.npay.com.tunionbase.activity.holder.JiYiHolder;

public class JiYiAdapter extends RecyclerArrayAdapter<RuKuJiLuBean.DataBean.LogsBean> {

    public JiYiAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JiYiHolder(parent);
    }
}
