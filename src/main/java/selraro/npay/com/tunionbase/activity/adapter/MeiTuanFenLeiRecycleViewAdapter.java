/*
 * Shows a category list, and each row's look follows its fenlei_isClick flag. A flagged row gets
 * colour ziti_2 with the fangkuai marker shown; other rows get ziti_1 with the marker gone. Row
 * taps pass the position to an ItemClickListener, and performClick fires the same callback for an
 * index without a tap. The adapter never changes the flags itself, so a highlight changes only
 * when the beans change and the rows are rebound.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.MeiTuanFenLeiGoodsBean;

public class MeiTuanFenLeiRecycleViewAdapter extends RecyclerView.Adapter<MeiTuanFenLeiRecycleViewAdapter.FenLeiRecycleViewHolder> {

    Context context;
    MeiTuanFenLeiGoodsBean meiTuanFenLeiGoodsBean;

    public MeiTuanFenLeiRecycleViewAdapter(Context context, MeiTuanFenLeiGoodsBean meiTuanFenLeiGoodsBean) {
        this.context=context;
        this.meiTuanFenLeiGoodsBean=meiTuanFenLeiGoodsBean;
    }

    @Override
    public FenLeiRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final FenLeiRecycleViewHolder holder = new FenLeiRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_meituan_fenlei_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return meiTuanFenLeiGoodsBean.getData().size();
    }

    @Override
    public void onBindViewHolder(final FenLeiRecycleViewHolder holder, final int position) {
        MeiTuanFenLeiGoodsBean.DataBean bean=meiTuanFenLeiGoodsBean.getData().get(position);
        holder.fenleiName.setText(bean.getCategoryName());

        if (bean.getFenlei_isClick()){
            holder.fenleiName.setTextColor(context.getResources().getColor(R.color.ziti_2));
            // Both branches set the same background, so only the text colour and the marker
            // differ.
            holder.fenleiItem.setBackgroundColor(context.getResources().getColor(R.color.common_back));
            holder.fangkuai.setVisibility(View.VISIBLE);
        }else {
            holder.fenleiName.setTextColor(context.getResources().getColor(R.color.ziti_1));
            holder.fenleiItem.setBackgroundColor(context.getResources().getColor(R.color.common_back));
            holder.fangkuai.setVisibility(View.GONE);
        }

        holder.fenleiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (itemClickListener !=null){
                    itemClickListener.onItemClickListener(position);
                }
            }
        });
    }
    /**
     * Null until setOnItemClickListener is called.
     */
    ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener=listener;
    }


    public interface ItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Fires the callback only for an index below the list size; for example, with 3 categories
     * performClick(2) fires it and performClick(3) does nothing.
     */
    public void performClick(int i) {
        if (meiTuanFenLeiGoodsBean.getData().size()>i){
            itemClickListener.onItemClickListener(i);
        }
    }

    class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fenlei_name)
        public TextView fenleiName;
        @BindView(R.id.fenlei_item)
        public FrameLayout fenleiItem;
        @BindView(R.id.fangkuai)
        public View fangkuai;
        public FenLeiRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
