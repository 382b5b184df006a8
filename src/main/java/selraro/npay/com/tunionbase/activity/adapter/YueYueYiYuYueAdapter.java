/*
 * Lists YuYueDaiChuLiBean.DataBean items, the same item type as YueYueAdapter, but each row is a
 * YuYueYiYuYueHolder. The Activity passed to the constructor is stored and handed to every holder,
 * while the Context goes to the RecyclerArrayAdapter base.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.YuYueDaiChuLiBean;
import selraro.npay.com.tunionbase.activity.holder.YuYueYiYuYueHolder;

public class YueYueYiYuYueAdapter extends RecyclerArrayAdapter<YuYueDaiChuLiBean.DataBean> {
    Activity ac;

    public YueYueYiYuYueAdapter(Activity ac, Context context) {
        super(context);
        this.ac = ac;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YuYueYiYuYueHolder(parent, ac);
    }
}
