/*
 * Binds three text views from a row into the holder, and unbind sets them back to null. Binding
 * happens once in the constructor, and unbind is allowed once.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class YouHuiQuanHolderTwo_ViewBinding<T extends YouHuiQuanHolderTwo> implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind nulls it, and a later unbind then throws.
   */
  protected T target;

  @UiThread
  public YouHuiQuanHolderTwo_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws IllegalStateException quoting the
    // field, leaving any earlier field set.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind left target null, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    this.target = null;
  }
}
