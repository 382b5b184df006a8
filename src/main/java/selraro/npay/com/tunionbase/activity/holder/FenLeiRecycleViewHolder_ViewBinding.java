/*
 * Connects the five child views of a FenLeiRecycleViewHolder row to its fields, and later clears
 * them. The constructor finds each view by resource id inside the source view and casts it to the
 * field's type. unbind sets every one of those fields to null, then drops the target, so a second
 * call fails.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class FenLeiRecycleViewHolder_ViewBinding<T extends FenLeiRecycleViewHolder> implements Unbinder {
  /**
   * This field holds the bound holder until unbind runs. A null value means the binding has
   * already been cleared.
   */
  protected T target;

  @UiThread
  public FenLeiRecycleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name appears in that error message.
    target.deleBtn = Utils.findRequiredViewAsType(source, R.id.dele_btn, "field 'deleBtn'", ImageView.class);
    target.fenleiName = Utils.findRequiredViewAsType(source, R.id.fenlei_name, "field 'fenleiName'", TextView.class);
    target.fenleiLine = Utils.findRequiredViewAsType(source, R.id.fenlei_line, "field 'fenleiLine'", TextView.class);
    target.fenleiItem = Utils.findRequiredViewAsType(source, R.id.fenlei_item, "field 'fenleiItem'", FrameLayout.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleBtn = null;
    target.fenleiName = null;
    target.fenleiLine = null;
    target.fenleiItem = null;
    target.leftIcon = null;

    this.target = null;
  }
}
