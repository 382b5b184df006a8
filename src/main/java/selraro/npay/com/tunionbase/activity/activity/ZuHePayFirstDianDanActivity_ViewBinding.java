/*
 * Wires a ZuHePayFirstDianDanActivity to its layout: linlin and sureBtn are bound to fields, and
 * sureBtn clicks reach sure through a debounced listener. unbind reverses this by nulling the
 * fields and detaching the listener from the saved view, so the listener no longer holds target.
 * unbind must run at most once, because the saved view is cleared after use.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ZuHePayFirstDianDanActivity_ViewBinding<T extends ZuHePayFirstDianDanActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231888;

  @UiThread
  public ZuHePayFirstDianDanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sure'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    // Saved for unbind, the only place the listener is removed.
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.linlin = null;
    target.sureBtn = null;

    view2131231888.setOnClickListener(null);
    view2131231888 = null;
  }
}
