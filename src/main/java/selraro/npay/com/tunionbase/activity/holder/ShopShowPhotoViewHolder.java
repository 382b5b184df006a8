/*
 * Holds the one SimpleDraweeView of a shop photo cell, found directly by id without ButterKnife.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

/**
 * 商户主页相册的一张图片
 */
public class ShopShowPhotoViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView shopPhotoImage;

    public ShopShowPhotoViewHolder(View itemView) {
        super(itemView);
        // A missing id leaves the field null, and a view of another type throws
        // ClassCastException.
        shopPhotoImage = (SimpleDraweeView) itemView.findViewById(R.id.shop_photo_image);
    }
}
