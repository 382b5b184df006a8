/*
 * Lists JiaoHaoBean.DataBean.CalledBean entries, creating a JiaoHaoHolder for every row and
 * handing each holder the Activity given at construction.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.bean.JiaoHaoBean;
import selraro.npay.com.tunionbase.activity.holder.JiaoHaoHolder;

public class JiaoHaoAdapter extends RecyclerArrayAdapter<JiaoHaoBean.DataBean.CalledBean> {
    /**
     * Activity handed to every JiaoHaoHolder; the Context argument goes only to the base adapter.
     */
    Activity ac;

    public JiaoHaoAdapter(Activity ac, Context context) {
        super(context);
        this.ac = ac;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JiaoHaoHolder(parent, ac);
    }
}
