/*
 * Binds itemImg, itemName, itemFenshu, itemPirce and img of a PaiXuGoodsRecycleViewHolder row and
 * clears them in unbind. All five lookups are required, so the row layout must define each id with
 * a view of the checked type.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

public class PaiXuGoodsRecycleViewHolder_ViewBinding<T extends PaiXuGoodsRecycleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PaiXuGoodsRecycleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // item_img must be a Fresco SimpleDraweeView, while img is accepted as any ImageView, which
    // SimpleDraweeView also extends.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", SimpleDraweeView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemFenshu = Utils.findRequiredViewAsType(source, R.id.item_fenshu, "field 'itemFenshu'", TextView.class);
    target.itemPirce = Utils.findRequiredViewAsType(source, R.id.item_pirce, "field 'itemPirce'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImg = null;
    target.itemName = null;
    target.itemFenshu = null;
    target.itemPirce = null;
    target.img = null;

    this.target = null;
  }
}
