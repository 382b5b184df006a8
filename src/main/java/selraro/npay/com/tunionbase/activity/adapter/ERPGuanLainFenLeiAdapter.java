/*
 * Shows the classify list of a CaiDanBean as a single-choice category column, with a count badge
 * on each entry. The selection lives in each Classify's click flag, not in the adapter. A row tap
 * clears every set flag, sets the tapped one, refreshes the changed rows and reports the position
 * through itemClickListener. perClick makes the same change from code without calling the
 * listener. setOnItemClickListener has to be called before any row is tapped.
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

public class ERPGuanLainFenLeiAdapter extends RecyclerView.Adapter<ERPGuanLainFenLeiAdapter.FenLeiRecycleViewHolder> {

    Context context;
    CaiDanBean caiDanBean;
    public CaiDanBean getCaiDanBean() {
        return caiDanBean;
    }
    public ERPGuanLainFenLeiAdapter(Context context,CaiDanBean caiDanBean) {
        this.caiDanBean=caiDanBean;
        this.context=context;
    }
    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FenLeiRecycleViewHolder holder =new FenLeiRecycleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.diandan_fenlei_item, parent, false));
        return holder;
    }
    @Override
    public int getItemCount() {
        return caiDanBean.getClassifyList().size();
    }
    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, final int position) {
        CaiDanBean.Classify classify = caiDanBean.getClassifyList().get(position);
        // A count of zero or less hides the badge as INVISIBLE, so it keeps its space; a positive
        // count shows it, and UnreadMsgUtils.show renders the number.
        if (classify.getFenshu()<=0){
            holder.message_point.setVisibility(View.INVISIBLE);
        }else {
            holder.message_point.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(holder.message_point,classify.getFenshu());
        }
        holder.fenlei_name.setText(classify.getName());
        // Both branches set the line, colour and background, so a recycled holder never keeps the
        // look of its previous row.
        if (classify.getClick()) {
            holder.fenlei_line.setVisibility(View.VISIBLE);
            holder.fenlei_name.setTextColor(this.context.getResources().getColor(R.color.tab_yellow));
            holder.itemView.setBackgroundResource(R.color.white);
        }else {
            holder.fenlei_line.setVisibility(View.INVISIBLE);
            holder.fenlei_name.setTextColor(this.context.getResources().getColor(R.color.ziti_2));
            holder.itemView.setBackgroundResource(R.color.common_back);
        }
        // position is captured at bind time; notifyItemChanged rebinds rows, which replaces this
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three entries and entry 0 selected, tapping entry 2 clears 0 and
                // notifies 0, sets 2 and notifies 2, then passes 2 to the listener. Tapping the
                // already selected entry clears and sets it again, notifying it twice.
                for (int i=0;i< getCaiDanBean().getClassifyList().size();i++) {
                    if (getCaiDanBean().getClassifyList().get(i).getClick()) {
                        getCaiDanBean().getClassifyList().get(i).setClick(false);
                        notifyItemChanged(i);
                    }
                }
                getCaiDanBean().getClassifyList().get(position).setClick(true);
                notifyItemChanged(position);
                itemClickListener.onItemClickListener(position);
            }
        });
    }

    /**
     * Selects position the way a tap does but skips the listener, and returns that entry's name;
     * position must be inside the classify list.
     */
    public String perClick(int position) {
        for (int i=0;i< getCaiDanBean().getClassifyList().size();i++) {
            if (getCaiDanBean().getClassifyList().get(i).getClick()) {
                getCaiDanBean().getClassifyList().get(i).setClick(false);
                notifyItemChanged(i);
            }
        }
        getCaiDanBean().getClassifyList().get(position).setClick(true);
        notifyItemChanged(position);
        return getCaiDanBean().getClassifyList().get(position).getName();
    }

    public class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_point)
        public MsgView message_point;
        @BindView(R.id.fenlei_line)
        public View fenlei_line;
        @BindView(R.id.fenlei_name)
        public TextView fenlei_name;
        /**
         * This field hides RecyclerView.ViewHolder's own itemView inside the holder, so
         * holder.itemView in this adapter means the view with id itemView.
         */
        @BindView(R.id.itemView)
        public View itemView;
        public FenLeiRecycleViewHolder(View view) {
            super(view);
            // Fills the four annotated fields from view; the lookups and the error on a missing id
            // happen in the matching _ViewBinding class.
            ButterKnife.bind(this,view);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener){
        itemClickListener=listener;
    }
    ItemClickListener itemClickListener;
    public interface ItemClickListener{
        void onItemClickListener(int position);
    }
}
