/*
 * Plain RecyclerView holder for a package row: an image, name, price and three action text views.
 * An adapter outside this file reads and wires these fields.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

/**
 * 类功能说明： 自定义viewholder
 */

public class TaoCanRecycleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_img)
    public SimpleDraweeView itemImg;
    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.item_pirce)
    public TextView itemPirce;
    @BindView(R.id.dele_btn)
    public TextView dele_btn;
    @BindView(R.id.shangjia_btn)
    public TextView shangjia_btn;
    @BindView(R.id.bianji_btn)
    public TextView bianji_btn;

    /**
     * The fields are public so the adapter can set text and click listeners on them directly. They
     * stay null until bind returns.
     */
    public TaoCanRecycleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
