/*
 * Shows the classify list held by a CaiDanBean as category rows, each with a name, a count badge
 * and a selection line. Selection lives in each classify's click flag, not in the adapter.
 * onBindViewHolder only reads those flags. A row tap or perClick clears every set flag, sets the
 * chosen one and calls notifyItemChanged for each row it touched so they redraw. A tap also passes
 * the position to the listener given through setOnItemClickListener, while perClick returns the
 * chosen name instead.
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

public class DianDanFenLeiAdapter extends RecyclerView.Adapter<DianDanFenLeiAdapter.FenLeiRecycleViewHolder> {
    Context context;
    CaiDanBean caiDanBean;

    public CaiDanBean getCaiDanBean() {
        return caiDanBean;
    }

    public void setCaiDanBean(CaiDanBean caiDanBean) {
        this.caiDanBean = caiDanBean;
    }

    public DianDanFenLeiAdapter(Context context, CaiDanBean caiDanBean) {
        this.context = context;
        this.caiDanBean = caiDanBean;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FenLeiRecycleViewHolder holder = new FenLeiRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.diandan_fenlei_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return caiDanBean.getClassifyList().size();
    }

    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, final int position) {
        //设置数据
        CaiDanBean.Classify classify = caiDanBean.getClassifyList().get(position);
        // Counts of zero or below hide the badge with INVISIBLE, which keeps its space in the row.
        // For example, a fenshu of 3 makes the badge visible and UnreadMsgUtils.show draws 3 in
        // it.
        if (classify.getFenshu() <= 0) {
            holder.message_point.setVisibility(View.INVISIBLE);
        } else {
            holder.message_point.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(holder.message_point, classify.getFenshu());
        }
        holder.fenlei_name.setText(classify.getName());

        // A selected row gets the visible line, tab_yellow text and the back background. The else
        // branch resets all three, because a recycled holder still shows the look of the row it
        // last displayed.
        if (classify.getClick()) {
            //选中
            holder.fenlei_line.setVisibility(View.VISIBLE);
            holder.fenlei_name.setTextColor(context.getResources().getColor(R.color.tab_yellow));
            holder.itemView.setBackgroundResource(R.color.back);
        } else {
            holder.fenlei_line.setVisibility(View.INVISIBLE);
            holder.fenlei_name.setTextColor(context.getResources().getColor(R.color.ziti_2));
            holder.itemView.setBackgroundResource(R.color.white);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了某个分类
                //遍历之前选中的是哪个，把之前的选中的设为false
                for (int i = 0; i < getCaiDanBean().getClassifyList().size(); i++) {
                    if (getCaiDanBean().getClassifyList().get(i).getClick()) {
                        //如果有选中的去把选中的取消
                        getCaiDanBean().getClassifyList().get(i).setClick(false);
                        notifyItemChanged(i);
                    }
                }
                getCaiDanBean().getClassifyList().get(position).setClick(true);
                notifyItemChanged(position);
                // The listener field is read at tap time, so it has to be set through
                // setOnItemClickListener before a row is tapped.
                itemClickListener.onItemClickListener(position);
            }
        });
    }

    /**
     * Expects a position inside the classify list. An out-of-range value throws from get after the
     * earlier flags have already been cleared.
     */
    public String perClick(int position) {
        //遍历之前选中的是哪个，把之前的选中的设为false
        for (int i = 0; i < getCaiDanBean().getClassifyList().size(); i++) {
            if (getCaiDanBean().getClassifyList().get(i).getClick()) {
                //如果有选中的去把选中的取消
                getCaiDanBean().getClassifyList().get(i).setClick(false);
                notifyItemChanged(i);
            }
        }
        getCaiDanBean().getClassifyList().get(position).setClick(true);
        notifyItemChanged(position);
        return getCaiDanBean().getClassifyList().get(position).getName();
    }


    /**
     * Inner holder whose four public fields are filled by ButterKnife.bind through the generated
     * binding class.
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

        public FenLeiRecycleViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);
    }

    ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
