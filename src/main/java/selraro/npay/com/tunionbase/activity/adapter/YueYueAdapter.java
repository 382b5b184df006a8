/*
 * Lists YuYueDaiChuLiBean.DataBean items through RecyclerArrayAdapter, with each row a new
 * YuYueHolder. The Activity passed to the constructor is stored and handed to every holder, apart
 * from the Context given to the base class.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.YuYueDaiChuLiBean;
import selraro.npay.com.tunionbase.activity.holder.YuYueHolder;

public class YueYueAdapter extends RecyclerArrayAdapter<YuYueDaiChuLiBean.DataBean> {
    Activity ac;

    public YueYueAdapter(Activity ac, Context context) {
        super(context);
        this.ac = ac;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YuYueHolder(parent, ac);
    }
}
