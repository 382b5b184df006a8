/*
 * ButterKnife-style binding for TaoCanRecycleViewHolder. The constructor looks up each annotated
 * view in the source view and assigns it to the holder's field. unbind nulls those fields and
 * drops the target, so a second unbind throws.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

/**
 * T is bounded by TaoCanRecycleViewHolder so the holder's public view fields can be assigned
 * directly.
 */
public class TaoCanRecycleViewHolder_ViewBinding<T extends TaoCanRecycleViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TaoCanRecycleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or of another type; the quoted field
        // name identifies which binding failed.
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", SimpleDraweeView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemPirce = Utils.findRequiredViewAsType(source, R.id.item_pirce, "field 'itemPirce'", TextView.class);
        target.dele_btn = Utils.findRequiredViewAsType(source, R.id.dele_btn, "field 'dele_btn'", TextView.class);
        target.shangjia_btn = Utils.findRequiredViewAsType(source, R.id.shangjia_btn, "field 'shangjia_btn'", TextView.class);
        target.bianji_btn = Utils.findRequiredViewAsType(source, R.id.bianji_btn, "field 'bianji_btn'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.itemImg = null;
        target.itemName = null;
        target.itemPirce = null;
        target.dele_btn = null;
        target.shangjia_btn = null;
        target.bianji_btn = null;

        // Dropping the target is what makes the check above catch a second unbind.
        this.target = null;
    }
}
