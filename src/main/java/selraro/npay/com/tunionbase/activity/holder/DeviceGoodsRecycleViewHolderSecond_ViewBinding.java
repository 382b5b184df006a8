/*
 * Fills the four public view fields of a DeviceGoodsRecycleViewHolderSecond from a row view and
 * clears them again on unbind. It keeps the holder as target between the two calls, and unbind may
 * run only once.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class DeviceGoodsRecycleViewHolderSecond_ViewBinding<T extends DeviceGoodsRecycleViewHolderSecond> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceGoodsRecycleViewHolderSecond_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.first_lin = Utils.findRequiredViewAsType(source, R.id.first_lin, "field 'first_lin'", LinearLayout.class);
    target.first_btn = Utils.findRequiredViewAsType(source, R.id.first_btn, "field 'first_btn'", CheckedTextView.class);
    target.second_lin = Utils.findRequiredViewAsType(source, R.id.second_lin, "field 'second_lin'", LinearLayout.class);
    target.second_btn = Utils.findRequiredViewAsType(source, R.id.second_btn, "field 'second_btn'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.first_lin = null;
    target.first_btn = null;
    target.second_lin = null;
    target.second_btn = null;

    // Dropping the holder here is what makes any later unbind throw.
    this.target = null;
  }
}
