/*
 * Shows the same DataBean rows as the FuWuDaiChuLi list, held by the RecyclerArrayAdapter base.
 * Each row is built as a FuWuJingXingZhongHolder that receives only the activity passed in, and
 * the view type is ignored.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.FuWuDaiChuLiBean;
import selraro.npay.com.tunionbase.activity.holder.FuWuJingXingZhongHolder;

public class FuWuJingXingZhongAdapter extends RecyclerArrayAdapter<FuWuDaiChuLiBean.DataBean> {

    Activity activity;
    public FuWuJingXingZhongAdapter(Context context,Activity activity) {
        super(context);
        this.activity=activity;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuWuJingXingZhongHolder(parent,activity);
    }
}
