/*
 * Binds four row views into BuyShopViewHolder fields and later clears them. The constructor looks
 * up each id in source and assigns it straight to the holder, so those fields must be visible
 * within the package. unbind nulls the same fields and then drops the holder, so a second call
 * throws.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import com.fenroren.selraro.R;

public class BuyShopViewHolder_ViewBinding<T extends BuyShopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyShopViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, using the quoted field text in its
    // message, when the id is missing or the view has another type. The layout must therefore
    // contain all four ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of unbind, so this check makes a repeated unbind fail
    // loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    this.target = null;
  }
}
