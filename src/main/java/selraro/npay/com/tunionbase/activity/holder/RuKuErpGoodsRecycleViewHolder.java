/*
 * Caches the single name view of one row through ButterKnife, so the owning adapter sets it
 * directly through the public field.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

public class RuKuErpGoodsRecycleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_name)
    public TextView itemName;

    public RuKuErpGoodsRecycleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
