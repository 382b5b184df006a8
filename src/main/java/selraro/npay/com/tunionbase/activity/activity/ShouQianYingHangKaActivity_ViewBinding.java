/*
 * Binds ShouQianYingHangKaActivity's price text, title text and pay button on top of the base
 * activity binding. It routes pay-button clicks to xianjingzhifu_btn(), and unbind() clears the
 * fields and the click listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouQianYingHangKaActivity_ViewBinding<T extends ShouQianYingHangKaActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The pay button is kept so unbind can remove its click listener.
   */
  private View view2131232207;

  @UiThread
  public ShouQianYingHangKaActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xianjingzhifu_btn, "field 'xianjingzhifu_btn' and method 'xianjingzhifu_btn'");
    target.xianjingzhifu_btn = Utils.castView(view, R.id.xianjingzhifu_btn, "field 'xianjingzhifu_btn'", TextView.class);
    view2131232207 = view;
    // The debouncing listener filters out rapid repeat taps, so one burst of taps does not start
    // several payment tasks from this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xianjingzhifu_btn();
      }
    });
    target.tvtvtv11 = Utils.findRequiredViewAsType(source, R.id.tvtvtv11, "field 'tvtvtv11'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target was captured before the parent's unbind runs.
    super.unbind();

    target.price = null;
    target.xianjingzhifu_btn = null;
    target.tvtvtv11 = null;

    // The listener must be removed before the reference is dropped; a second unbind call would
    // reach null here.
    view2131232207.setOnClickListener(null);
    view2131232207 = null;
  }
}
