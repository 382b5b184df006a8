/*
 * Connects six child views of a FuWuYiWanChengHolder row to its fields, and later clears them. The
 * constructor finds each view by id in the source view and casts it to the declared type. unbind
 * sets every field and the target to null, so only the first call succeeds.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class FuWuYiWanChengHolder_ViewBinding<T extends FuWuYiWanChengHolder> implements Unbinder {
  /**
   * This field holds the bound holder until unbind runs. A null value means the binding has
   * already been cleared.
   */
  protected T target;

  @UiThread
  public FuWuYiWanChengHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is missing from the
    // source view or its view has a different type.
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.zhuohao = Utils.findRequiredViewAsType(source, R.id.zhuohao, "field 'zhuohao'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.jiedanBtn = Utils.findRequiredViewAsType(source, R.id.jiedan_btn, "field 'jiedanBtn'", TextView.class);
    target.linlin1 = Utils.findRequiredViewAsType(source, R.id.linlin1, "field 'linlin1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView13 = null;
    target.time = null;
    target.zhuohao = null;
    target.shopname = null;
    target.jiedanBtn = null;
    target.linlin1 = null;

    this.target = null;
  }
}
