/*
 * Copies eleven row views into the holder: an ImageView, seven text views and three text views
 * used as buttons. Unbind nulls every one of them. The constructor binds once on the main thread,
 * and unbind may run only once after it.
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

public class XuanZeYouHuiQuanActivityViewHolder_ViewBinding<T extends XuanZeYouHuiQuanActivityViewHolder> implements Unbinder {
  /**
   * The bound holder. It becomes null after unbind, which the guard there uses to refuse a repeat.
   */
  protected T target;

  @UiThread
  public XuanZeYouHuiQuanActivityViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Every id must exist under source with the stated widget type. Otherwise
    // IllegalStateException quotes the field, and fields bound before it stay assigned.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    // The three button fields are typed as TextView, so the layout must declare them as TextView
    // or a subclass of it.
    target.fasong_btn = Utils.findRequiredViewAsType(source, R.id.fasong_btn, "field 'fasong_btn'", TextView.class);
    target.setting_btn = Utils.findRequiredViewAsType(source, R.id.setting_btn, "field 'setting_btn'", TextView.class);
    target.fenxiang_btn = Utils.findRequiredViewAsType(source, R.id.fenxiang_btn, "field 'fenxiang_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.fasong_btn = null;
    target.setting_btn = null;
    target.fenxiang_btn = null;

    // Clearing this reference is what the check above detects on a later call.
    this.target = null;
  }
}
