/*
 * Connects YiWanChengHolder's six TextView fields to views in a row and disconnects them again.
 * The constructor looks up each view by id in the source view; findRequiredViewAsType fails with a
 * message naming the field if an id is missing or the view has another type. unbind nulls every
 * field and then the stored target.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class YiWanChengHolder_ViewBinding<T extends YiWanChengHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YiWanChengHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.wang.avi.R.id.time, "field 'time'", TextView.class);
    target.zhuohao = Utils.findRequiredViewAsType(source, R.id.zhuohao, "field 'zhuohao'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView13 = null;
    target.time = null;
    target.zhuohao = null;
    target.time1 = null;
    target.shopname = null;
    target.price = null;

    this.target = null;
  }
}
