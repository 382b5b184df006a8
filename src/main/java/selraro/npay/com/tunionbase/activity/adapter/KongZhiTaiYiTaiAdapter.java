/*
 * Creates KongZhiTaiYiTaiViewHolder rows for DeviceListBean.DataBean items. The
 * RecyclerArrayAdapter base keeps the list, so this class adds only holder creation.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.activity.holder.KongZhiTaiYiTaiViewHolder;

public class KongZhiTaiYiTaiAdapter  extends RecyclerArrayAdapter<DeviceListBean.DataBean> {

    public KongZhiTaiYiTaiAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new KongZhiTaiYiTaiViewHolder(parent);
    }
}
