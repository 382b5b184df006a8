/*
 * Lists the data entries of an ERPBean by className as a single-choice column, storing the
 * selection in each DataBean's click flag. A row tap clears every selected entry, selects the
 * tapped one, refreshes the rows it touched and passes the position to itemClickListener, which
 * must be set through setOnItemClickListener first. perClick applies the same selection from code,
 * skips the listener and returns the class name.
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

import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.ERPBean;

public class ERPGuanLainFenLeiYuanCaiLiaoAdapter extends RecyclerView.Adapter<ERPGuanLainFenLeiYuanCaiLiaoAdapter.FenLeiRecycleViewHolder> {

    Context context;
    ERPBean erpBean;
    public ERPBean getErpBean() {
        return erpBean;
    }
    public ERPGuanLainFenLeiYuanCaiLiaoAdapter(Context context, ERPBean erpBean) {
        this.erpBean=erpBean;
        this.context=context;
    }
    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FenLeiRecycleViewHolder holder =new FenLeiRecycleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.diandan_fenlei_item, parent, false));
        return holder;
    }
    @Override
    public int getItemCount() {
        // The row count reads getData on every call, so changes to that list need a notify call on
        // the adapter.
        return erpBean.getData().size();
    }
    @Override
    public void onBindViewHolder(FenLeiRecycleViewHolder holder, final int position) {
        ERPBean.DataBean dataBean = erpBean.getData().get(position);
        // The row layout is shared with the CaiDanBean category adapter, but this bind never
        // touches message_point, so the badge keeps whatever state the layout gives it.
        holder.fenlei_name.setText(dataBean.getClassName());
        // Selected rows get the line, tab_yellow text and white background; the others hide the
        // line as INVISIBLE and use ziti_2 and common_back, so a recycled holder is always fully
        // reset.
        if (dataBean.getClick()) {
            holder.fenlei_line.setVisibility(View.VISIBLE);
            holder.fenlei_name.setTextColor(this.context.getResources().getColor(R.color.tab_yellow));
            holder.itemView.setBackgroundResource(R.color.white);
        }else {
            holder.fenlei_line.setVisibility(View.INVISIBLE);
            holder.fenlei_name.setTextColor(this.context.getResources().getColor(R.color.ziti_2));
            holder.itemView.setBackgroundResource(R.color.common_back);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if entries 0 and 3 are both flagged and entry 1 is tapped, both are
                // cleared and notified, 1 is set and notified, and the listener receives 1. The
                // loop therefore also fixes a list that starts with several flags set.
                for (int i = 0; i< getErpBean().getData().size(); i++) {
                    if (getErpBean().getData().get(i).getClick()) {
                        getErpBean().getData().get(i).setClick(false);
                        notifyItemChanged(i);
                    }
                }
                getErpBean().getData().get(position).setClick(true);
                notifyItemChanged(position);
                itemClickListener.onItemClickListener(position);
            }
        });
    }

    /**
     * Same clearing and setting as a tap, without the listener; returns the selected entry's class
     * name, and a position outside the data list fails on the list lookup.
     */
    public String perClick(int position) {
        for (int i=0;i< getErpBean().getData().size();i++) {
            if (getErpBean().getData().get(i).getClick()) {
                getErpBean().getData().get(i).setClick(false);
                notifyItemChanged(i);
            }
        }
        getErpBean().getData().get(position).setClick(true);
        notifyItemChanged(position);
        return getErpBean().getData().get(position).getClassName();
    }

    public class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_point)
        public MsgView message_point;
        @BindView(R.id.fenlei_line)
        public View fenlei_line;
        @BindView(R.id.fenlei_name)
        public TextView fenlei_name;
        /**
         * Inside this holder the field hides ViewHolder.itemView, so code using
         * FenLeiRecycleViewHolder gets the view with id itemView.
         */
        @BindView(R.id.itemView)
        public View itemView;
        public FenLeiRecycleViewHolder(View view) {
            super(view);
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
