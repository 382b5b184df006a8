/*
 * Holds the five views of one goods row as public fields, found when the holder is built, so the
 * adapter that makes the holder can fill them in directly. The class keeps no data of its own.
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

public class DeviceGoodsRecycleViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_img)
    public SimpleDraweeView itemImg;
    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.item_pirce)
    public TextView itemPirce;
    @BindView(R.id.zhexiu_img)
    public ImageView zhexiuImg;
    @BindView(R.id.checktv_btn)
    public CheckedTextView checktv_btn;
    /**
     * ButterKnife.bind goes through the matching _ViewBinding class, which fails if any of the
     * five ids is missing from view or has another type.
     */
    public DeviceGoodsRecycleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
