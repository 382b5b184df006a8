/*
 * Looks up eight views by id in the row, assigns them to the holder, and releases them in unbind.
 * That includes time, price and shop text, an image, two action views and a table number. The
 * holder fields must be at least package-visible for the direct assignments to compile. Every
 * lookup is required, so one absent id stops the whole binding with an exception.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

/**
 * Binds the views of DaiChuLiViewHolder into its fields.
 */
public class DaiChuLiViewHolder_ViewBinding<T extends DaiChuLiViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DaiChuLiViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when its id is absent or
    // its view has another type.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    // The layout id time_1 differs from the field name time1; only the id decides which view is
    // found.
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // This view and jiedanBtn are bound as TextView, so a Button in the layout also passes because
    // Button extends TextView.
    target.jujueBtn = Utils.findRequiredViewAsType(source, R.id.jujue_btn, "field 'jujueBtn'", TextView.class);
    target.jiedanBtn = Utils.findRequiredViewAsType(source, R.id.jiedan_btn, "field 'jiedanBtn'", TextView.class);
    target.zhuohao = Utils.findRequiredViewAsType(source, R.id.zhuohao, "field 'zhuohao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound view so the holder no longer keeps the row's views reachable through these
    // fields.
    target.time = null;
    target.price = null;
    target.shopname = null;
    target.time1 = null;
    target.img = null;
    target.jujueBtn = null;
    target.jiedanBtn = null;
    target.zhuohao = null;

    this.target = null;
  }
}
