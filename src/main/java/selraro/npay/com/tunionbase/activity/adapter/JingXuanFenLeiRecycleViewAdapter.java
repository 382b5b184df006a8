/*
 * Renders the store's category menu from a StoreManagementServiceBean, one row per DataBean, and
 * reports taps by position to a single ItemClickListener. The selected look of a row comes from
 * each bean's fenlei_isClick flag, so the listener's owner must update those flags and refresh the
 * list; the adapter keeps no selection of its own.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.StoreManagementServiceBean;
import selraro.npay.com.tunionbase.activity.holder.FenLeiRecycleViewHolder;

/**
 * 分类meun【精选分类】
 */
public class JingXuanFenLeiRecycleViewAdapter extends RecyclerView.Adapter<FenLeiRecycleViewHolder> {
    Context context;
    StoreManagementServiceBean storeManagementBean;
    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClickListener(int i);
    }

    public JingXuanFenLeiRecycleViewAdapter(Context context, StoreManagementServiceBean storeManagementBean) {
        this.context = context;
        this.storeManagementBean = storeManagementBean;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FenLeiRecycleViewHolder holder = new FenLeiRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_store_management_fenlei_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The bean must be set, with its data list present, before the list is laid out.
        return storeManagementBean.getData().size();
    }

    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, final int position) {
        StoreManagementServiceBean.DataBean bean = storeManagementBean.getData().get(position);
        holder.fenleiName.setText(bean.getFenlei_name());
        // Categories whose fenlei_require is "1" get a (必点) suffix after the name.
        if (bean.getFenlei_require().equals("1")) {
            holder.fenleiName.setText(bean.getFenlei_name() + "(必点)");
        }
        holder.fenleiLine.setText(bean.getFenlei_name());

        // The row layout's icon and delete controls are hidden in this list.
        holder.leftIcon.setVisibility(View.GONE);
        holder.deleBtn.setVisibility(View.GONE);
        if (bean.getFenlei_isClick()) {
            holder.fenleiName.setTextColor(context.getResources().getColor(R.color.tab_yellow));
            // The line view is invisible in both states but still takes up its space.
            holder.fenleiLine.setVisibility(View.INVISIBLE);
            holder.fenleiItem.setBackgroundColor(context.getResources().getColor(R.color.back));
        } else {
            holder.fenleiName.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.fenleiLine.setVisibility(View.INVISIBLE);
            holder.fenleiItem.setBackgroundColor(Color.WHITE);
        }

        holder.fenleiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    public void setBean(StoreManagementServiceBean bean) {
        // Swaps the backing data without notifying; call notifyDataSetChanged afterwards.
        storeManagementBean = bean;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 执行点击操作
     */
    public void performClick(int i) {
        // An index at or beyond the category count is ignored. A listener must already be set,
        // since it is called here without a null check.
        if (storeManagementBean.getData().size() > i) {
            itemClickListener.onItemClickListener(i);
        }
    }
}
