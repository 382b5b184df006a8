/*
 * Shows one row per menu category from a CaiDanBean, with a count badge and a single highlighted
 * row. The click flag on each Classify entry is the selection state, and the row click handler and
 * perClick share it. Each clears every set flag, sets the chosen one and refreshes only the rows
 * that changed; the click handler then reports the position to the registered listener. A listener
 * has to be registered with setOnItemClickListener before any row is clicked, because the handler
 * calls it directly.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;

/**
 * 美团分类
 */

public class MeiTuanHuoomGuanLainFenLeiAdapter extends RecyclerView.Adapter<MeiTuanHuoomGuanLainFenLeiAdapter.FenLeiRecycleViewHolder> {
    /**
     * Called with the clicked position, after the click flags have been updated.
     */
    ItemClickListener itemClickListener;
    Context context;
    /**
     * Returns the same bean the adapter renders and changes, so callers see the current click
     * flags.
     */
    public CaiDanBean getCaiDanBean() {
        return caiDanBean;
    }

    CaiDanBean caiDanBean;
    public MeiTuanHuoomGuanLainFenLeiAdapter(Context context, CaiDanBean caiDanBean) {
        this.context = context;
        this.caiDanBean = caiDanBean;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FenLeiRecycleViewHolder holder = new FenLeiRecycleViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.diandan_fenlei_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the classify list, so an empty list shows no rows.
        return caiDanBean.getClassifyList().size();
    }

    @Override
    public void onBindViewHolder(final FenLeiRecycleViewHolder holder, final int position) {
        holder.fenlei_line.setVisibility(View.GONE);
        final CaiDanBean.Classify classifyList = caiDanBean.getClassifyList().get(position);
        // A count of zero or less hides the badge, and INVISIBLE keeps its space so the names stay
        // aligned; a count of 3 shows the badge with 3.
        if (classifyList.getFenshu()<=0) {
            holder.message_point.setVisibility(View.INVISIBLE);
        }else {
            holder.message_point.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(holder.message_point,classifyList.getFenshu());
        }
        holder.fenlei_name.setText(classifyList.getName());
        // Both branches set the marker, color and background, because a recycled holder may still
        // carry the look of a previously selected row.
        if (classifyList.getClick()) {
            holder.fenlei_line2.setVisibility(View.VISIBLE);
            holder.fenlei_name.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.itemView.setBackgroundResource(R.color.white);
        }else {
            holder.fenlei_line2.setVisibility(View.INVISIBLE);
            holder.fenlei_name.setTextColor(context.getResources().getColor(R.color.ziti_1));
            holder.itemView.setBackgroundResource(R.color.common_back);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selected entry, normally just one, and rebinds only those rows.
                for (int i = 0; i < getCaiDanBean().getClassifyList().size(); i++) {
                    if (getCaiDanBean().getClassifyList().get(i).getClick()) {
                        getCaiDanBean().getClassifyList().get(i).setClick(false);
                        notifyItemChanged(i);
                    }
                }
                // For example, with rows 0 to 4 and row 1 selected, a click on row 3 clears and
                // refreshes row 1, then sets and refreshes row 3.
                getCaiDanBean().getClassifyList().get(position).setClick(true);
                notifyItemChanged(position);
                itemClickListener.onItemClickListener(position);
            }
        });
    }

    /**
     * Selects a row the same way a click does but does not call the listener, and returns the
     * selected category's name; the index must lie within the classify list.
     */
    public String perClick(int positin) {
        for (int i = 0; i < getCaiDanBean().getClassifyList().size(); i++) {
            if (getCaiDanBean().getClassifyList().get(i).getClick()) {
                getCaiDanBean().getClassifyList().get(i).setClick(false);
                notifyItemChanged(i);

            }
        }
        getCaiDanBean().getClassifyList().get(positin).setClick(true);
        notifyItemChanged(positin);
        return getCaiDanBean().getClassifyList().get(positin).getName();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener1) {
        itemClickListener = itemClickListener1;
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * The itemView field here hides the base class field of the same name, so background and click
     * handling apply to the view with id itemView.
     */
    public class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fenlei_line)
        public View fenlei_line;
        @BindView(R.id.fenlei_name)
        public TextView fenlei_name;
        @BindView(R.id.message_point)
        public MsgView message_point;
        @BindView(R.id.itemView)
        public View itemView;
        @BindView(R.id.fenlei_line2)
        public View fenlei_line2;

        public FenLeiRecycleViewHolder(View itemView) {
            super(itemView);
            // Binding must follow super, since it fills fields from the view passed in.
            ButterKnife.bind(this, itemView);
        }
    }
}
