/*
 * Looks up the views of one goods row once through ButterKnife and exposes them as public fields,
 * so the owning adapter sets their content directly. The holder carries no data or behaviour of
 * its own.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

public class PaiXuGoodsRecycleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_img)
    public SimpleDraweeView itemImg;
    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.item_fenshu)
    public TextView itemFenshu;
    @BindView(R.id.item_pirce)
    public TextView itemPirce;

    @BindView(R.id.img)
    public ImageView img;

    public PaiXuGoodsRecycleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
