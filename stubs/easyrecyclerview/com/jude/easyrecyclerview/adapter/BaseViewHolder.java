// Stand-in for com.jude.easyrecyclerview.adapter.BaseViewHolder (the EasyRecyclerView library is not on Maven Central).
// A ViewHolder that inflates its own row layout and is given its row's data through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        this(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** 子类在这里把一行的数据填进控件 */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
