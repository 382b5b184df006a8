/*
 * Shows help tickets from a KeFuListBean, one row per entry in getData(). Each row shows the
 * question, a status label, the creation time and the question_order value.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.KeFuListBean;
import selraro.npay.com.tunionbase.activity.holder.KeFuListViewHolder;

public class KeFuListRecycleViewAdapter extends RecyclerView.Adapter<KeFuListViewHolder> {

    Context context;
    /**
     * Backing bean; the item count and every row read getData() directly.
     */
    KeFuListBean bean;

    public KeFuListRecycleViewAdapter(Context context,KeFuListBean bean) {
        this.context=context;
        this.bean=bean;
    }

    @Override
    public KeFuListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KeFuListViewHolder holder = new KeFuListViewHolder(LayoutInflater.from(context).inflate(R.layout.kefulist_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final KeFuListViewHolder holder, final int position) {
        holder.tv1.setText(bean.getData().get(position).getQuestion());
        // Boss_confirm_status "0" shows "未解决"; any other value shows "已解决".
        if (bean.getData().get(position).getBoss_confirm_status().equals("0")){
            holder.tv2.setText("未解决");
        }else {
            holder.tv2.setText("已解决");
        }

        // Creation time and question_order are shown exactly as stored, after fixed labels.
        holder.tv3.setText("提交时间: "+bean.getData().get(position).getCreate_time());
        holder.tv4.setText("工单号: "+bean.getData().get(position).getQuestion_order());
    }
    @Override
    public int getItemCount() {
        return bean.getData().size();
    }
}
