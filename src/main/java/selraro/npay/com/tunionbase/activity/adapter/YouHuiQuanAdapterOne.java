/*
 * Shows JiLuYouHuiQuanOneBean entries through a RecyclerArrayAdapter that stores the items, and
 * builds each row as a YouHuiQuanHolderOne from the parent view alone.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiLuYouHuiQuanOneBean;
import selraro.npay.com.tunionbase.activity.holder.YouHuiQuanHolderOne;

public class YouHuiQuanAdapterOne extends RecyclerArrayAdapter<JiLuYouHuiQuanOneBean.DataBean> {

    public YouHuiQuanAdapterOne(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YouHuiQuanHolderOne(parent);
    }

}
