/*
 * Holds the views of one goods row (image, name, price text and an add button) as public fields.
 * ButterKnife fills them from the row view in the constructor, so an adapter can set them
 * directly.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

public class JingXuanGoodsRecycleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_img)
    public SimpleDraweeView itemImg;
    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.item_pirce)
    public TextView itemPirce;
    @BindView(R.id.add_goods_btn)
    public TextView add_goods_btn;
    public JingXuanGoodsRecycleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
