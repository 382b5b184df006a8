/*
 * Holds the views of one goods row as public fields: image, a second image, name, price text and a
 * checkable text view. ButterKnife fills them from the row view in the constructor, so an adapter
 * can read and set them directly.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

public class JingXuanXuanGoodsRecycleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_img)
    public SimpleDraweeView itemImg;
    @BindView(R.id.zhexiu_img)
    public ImageView zhexiuImg;
    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.item_pirce)
    public TextView itemPirce;
    @BindView(R.id.checktv_btn)
    public CheckedTextView checktv_btn;
    public JingXuanXuanGoodsRecycleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
