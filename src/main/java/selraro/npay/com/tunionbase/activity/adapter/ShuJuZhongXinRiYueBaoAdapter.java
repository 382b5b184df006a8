/*
 * Feeds daily list entries to the EasyRecyclerView array adapter, which holds the data and does
 * the binding. This class only supplies a ShuJuZhongXinRiYueBaoHolder for each new row, whatever
 * the view type. The activity given at construction is passed to every holder it creates.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import selraro.npay.com.tunionbase.activity.activitysecond.ShuJuZhongXinRiYueBaoActivity;
import selraro.npay.com.tunionbase.activity.bean.ShuJuZhongXinRiYueBaoBean;
import selraro.npay.com.tunionbase.activity.holder.ShuJuZhongXinRiYueBaoHolder;

public class ShuJuZhongXinRiYueBaoAdapter extends RecyclerArrayAdapter<ShuJuZhongXinRiYueBaoBean.DataBean.DailyListBean> {

    /**
     * Kept so that each new holder can be handed the activity.
     */
    ShuJuZhongXinRiYueBaoActivity shuJuZhongXinRiYueBaoActivity;


    public ShuJuZhongXinRiYueBaoAdapter(Context context, ShuJuZhongXinRiYueBaoActivity shuJuZhongXinRiYueBaoActivity) {
        super(context);
        this.shuJuZhongXinRiYueBaoActivity = shuJuZhongXinRiYueBaoActivity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShuJuZhongXinRiYueBaoHolder(parent, shuJuZhongXinRiYueBaoActivity);
    }

}
