/*
 * Shows the categories of a CaiDanBean as RecyclerView rows with a count badge and a highlighted
 * selected row. The selection is stored in each Classify's click flag, not in the adapter. A tap
 * or a perClick call clears every set flag, sets the flag at one position and calls
 * notifyItemChanged on each changed row so that onBindViewHolder redraws it. A tap then passes the
 * position to the listener given through setOnItemClickListener. Every call reads caiDanBean's
 * list again, so changes made through getCaiDanBean show after a notify.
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

public class TaoCanFenLeiAdapter extends RecyclerView.Adapter<TaoCanFenLeiAdapter.FenLeiRecycleViewHolder> {

    Context context;
    CaiDanBean caiDanBean;

    public CaiDanBean getCaiDanBean() {
        return caiDanBean;
    }

    public TaoCanFenLeiAdapter(Context context, CaiDanBean caiDanBean) {
        this.context = context;
        this.caiDanBean = caiDanBean;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FenLeiRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.diandan_fenlei_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the classify list, so that list must not be null
        // when the RecyclerView asks.
        return caiDanBean.getClassifyList().size();
    }

    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, final int position) {
        final CaiDanBean.Classify classify = caiDanBean.getClassifyList().get(position);
        // A count of zero or less hides the badge with INVISIBLE, which keeps its space in the
        // row; a count of 3 makes the badge visible and lets UnreadMsgUtils show 3.
        if (classify.getFenshu() <= 0) {
            holder.message_point.setVisibility(View.INVISIBLE);
        } else {
            holder.message_point.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(holder.message_point, classify.getFenshu());
        }

        holder.fenlei_name.setText(classify.getName());

        // Both branches set the line, the text color and the background, so a recycled holder
        // never keeps the look of the row it showed before.
        if (classify.getClick()) {
            holder.fenlei_line.setVisibility(View.VISIBLE);
            holder.fenlei_name.setTextColor(context.getResources().getColor(R.color.tab_yellow));

            holder.itemView.setBackgroundResource(R.color.white);
        } else {
            holder.fenlei_line.setVisibility(View.INVISIBLE);
            holder.fenlei_name.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.itemView.setBackgroundResource(R.color.common_back);
        }


        // The handler keeps the position from bind time. Every flagged row is cleared before this
        // one is set, so after a tap only this row is marked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < getCaiDanBean().getClassifyList().size(); i++) {
                    if (getCaiDanBean().getClassifyList().get(i).getClick()) {
                        getCaiDanBean().getClassifyList().get(i).setClick(false);
                        notifyItemChanged(i);
                    }
                }
                getCaiDanBean().getClassifyList().get(position).setClick(true);
                notifyItemChanged(position);

                // The listener runs after the flags change, so it already sees the new selection.
                itemClickListener.onItemClickListener(position);

            }
        });
    }

    /**
     * Selects a row from code the same way a tap does, but does not call the listener, and returns
     * that row's name; position must be inside the list.
     */
    public String perClick(int position) {
        for (int i = 0; i < getCaiDanBean().getClassifyList().size(); i++) {
            if (getCaiDanBean().getClassifyList().get(i).getClick()) {
                getCaiDanBean().getClassifyList().get(i).setClick(false);
                notifyItemChanged(i);
            }
        }
        getCaiDanBean().getClassifyList().get(position).setClick(true);
        notifyItemChanged(position);
        return getCaiDanBean().getClassifyList().get(position).getName();

    }

    /**
     * Set through setOnItemClickListener and read by every row's click handler.
     */
    ItemClickListener itemClickListener;

    /**
     * ButterKnife.bind fills these fields through the generated ViewBinding class, using the id on
     * each annotation. The itemView field is the inner view with id itemView, and inside this
     * class it hides the inherited ViewHolder.itemView, so holder.itemView in the adapter means
     * that inner view.
     */
    public class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fenlei_line)
        public View fenlei_line;
        @BindView(R.id.fenlei_name)
        public TextView fenlei_name;
        @BindView(R.id.itemView)
        public View itemView;
        @BindView(R.id.message_point)
        public MsgView message_point;

        public FenLeiRecycleViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        public void onItemClickListener(int position);
    }
}
