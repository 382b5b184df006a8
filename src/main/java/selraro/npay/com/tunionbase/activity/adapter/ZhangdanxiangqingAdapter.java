/*
 * Lists ZhangDanXiangQingBean.DataBean.IndentsBean items through RecyclerArrayAdapter, with each
 * row a ZhangdanxiangqingHolder that also receives the stored Activity. Unlike the other adapters
 * here, the constructor takes the Context first and the Activity second.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.ZhangDanXiangQingBean;
import selraro.npay.com.tunionbase.activity.holder.ZhangdanxiangqingHolder;

public class ZhangdanxiangqingAdapter extends RecyclerArrayAdapter<ZhangDanXiangQingBean.DataBean.IndentsBean> {
    Activity activity;

    public ZhangdanxiangqingAdapter(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZhangdanxiangqingHolder(parent, activity);
    }
}
