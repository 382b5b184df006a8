/*
 * Holds the nine child views of a goods row for a RecyclerView. The constructor binds them from
 * the given item view, and the fields are public so code outside the holder can fill them and
 * attach click handlers.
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

public class GoodsRecycleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_img)
    public SimpleDraweeView itemImg;
    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.item_fenshu)
    public TextView itemFenshu;
    @BindView(R.id.item_pirce)
    public TextView itemPirce;
    @BindView(R.id.edit_btn)
    public TextView editBtn;
    @BindView(R.id.dele_btn)
    public TextView deleBtn;
    @BindView(R.id.shangjia_btn)
    public TextView shangjiaBtn;
    @BindView(R.id.zhexiu_img)
    public ImageView zhexiuImg;
    /**
     * This field keeps its underscored name; the binding refers to it as guqing_btn.
     */
    @BindView(R.id.guqing_btn)
    public TextView guqing_btn;

    public GoodsRecycleViewHolder(View view) {
        super(view);
        // GoodsRecycleViewHolder.this is simply this. Binding after super means every field is set
        // before the constructor returns.
        ButterKnife.bind(GoodsRecycleViewHolder.this, view);
    }

}
