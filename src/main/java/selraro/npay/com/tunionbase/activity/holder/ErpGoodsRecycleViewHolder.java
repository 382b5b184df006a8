/*
 * Holds the views of one goods row for a RecyclerView; the constructor has ButterKnife fill the
 * public fields from the row view, so code outside the holder can set their text and listeners
 * directly.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

public class ErpGoodsRecycleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.btn0)
    public TextView btn0;
    @BindView(R.id.back_view)
    public LinearLayout back_view;
    @BindView(R.id.tvGuanLian)
    public TextView tvGuanLian;

    public ErpGoodsRecycleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
