/*
 * Shows a list of MeiTuan takeaway entries, with the data held by RecyclerArrayAdapter. Each row
 * is built by a MeiTuanWaiMaiListHolder that is also given the detail activity.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.activitysecond.MeiTuanWaiMaiXiangQingActivity;
import selraro.npay.com.tunionbase.activity.bean.MeiTuanWaiMaiBean;
import selraro.npay.com.tunionbase.activity.holder.MeiTuanWaiMaiListHolder;

/**
 * 美团外卖列表Adapter
 */
public class MeiTuanWaiMaiListAdapter extends RecyclerArrayAdapter<MeiTuanWaiMaiBean.DataBean.ListBean>{
    /**
     * Handed to every holder this adapter creates.
     */
    MeiTuanWaiMaiXiangQingActivity ac;
    public MeiTuanWaiMaiListAdapter(Context context, MeiTuanWaiMaiXiangQingActivity ac) {
        super(context);
        this.ac=ac;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MeiTuanWaiMaiListHolder(parent,ac);
    }
}
