/*
 * Binds seven views of a row, two LinearLayouts, two text views, an ImageView and two text-view
 * buttons, onto the holder, and nulls them on unbind. The constructor runs once on the main
 * thread, and unbind may run once afterwards.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class XuanZeQunFaActivityViewHolder_ViewBinding<T extends XuanZeQunFaActivityViewHolder> implements Unbinder {
  /**
   * The holder being bound. Unbind nulls it, so a second unbind throws.
   */
  protected T target;

  @UiThread
  public XuanZeQunFaActivityViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException that names the quoted
    // field.
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    // The field is tv1 but the layout id is tv_1, with tv2 and tv_2 the same way. Renaming the
    // layout id means changing it here, not the field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.setting_btn = Utils.findRequiredViewAsType(source, R.id.setting_btn, "field 'setting_btn'", TextView.class);
    target.fasong_btn = Utils.findRequiredViewAsType(source, R.id.fasong_btn, "field 'fasong_btn'", TextView.class);
    target.lin_btn = Utils.findRequiredViewAsType(source, R.id.lin_btn, "field 'lin_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lll = null;
    target.tv1 = null;
    target.tv2 = null;
    target.img = null;
    target.setting_btn = null;
    target.fasong_btn = null;
    target.lin_btn = null;

    this.target = null;
  }
}
