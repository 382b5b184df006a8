/*
 * Holds the name text, tv1 and btn0 views of one ERP goods row for a plain RecyclerView adapter.
 * ButterKnife binds the public fields in the constructor, so an adapter can set them directly.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

public class ZongBuErpGoodsRecycleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_name)
    public TextView itemName;

    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.btn0)
    public TextView btn0;

    public ZongBuErpGoodsRecycleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
