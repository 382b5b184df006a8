/*
 * Shows JiLuYouHuiQuanTwoBean entries through a RecyclerArrayAdapter that stores the items, and
 * builds each row as a YouHuiQuanHolderTwo from the parent view alone.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiLuYouHuiQuanTwoBean;
import selraro.npay.com.tunionbase.activity.holder.YouHuiQuanHolderTwo;

public class YouHuiQuanAdapterTwo extends RecyclerArrayAdapter<JiLuYouHuiQuanTwoBean.DataBean> {

    public YouHuiQuanAdapterTwo(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YouHuiQuanHolderTwo(parent);
    }

}
