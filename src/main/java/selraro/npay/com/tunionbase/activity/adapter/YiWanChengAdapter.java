/*
 * Shows DaiChuLiBean entries as YiWanChengHolder rows, and each holder receives the activity
 * field. Only the two-argument constructor sets that field, so with the one-argument constructor
 * the holders receive null.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.DaiChuLiBean;
import selraro.npay.com.tunionbase.activity.holder.YiWanChengHolder;

public class YiWanChengAdapter extends RecyclerArrayAdapter<DaiChuLiBean.DataBean>{

    Activity activity;
    public YiWanChengAdapter(Context context) {
        super(context);
    }

    public YiWanChengAdapter(Context context, Activity activity) {
        super(context);

        this.activity = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YiWanChengHolder(parent, activity);
    }
}
