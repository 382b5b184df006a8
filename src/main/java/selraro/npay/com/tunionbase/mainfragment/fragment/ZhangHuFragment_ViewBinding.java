/*
 * Binds a ZhangHuFragment's views from a layout root. The constructor fills four fragment fields
 * by id and routes debounced clicks on logout_btn to logoutBtn. It keeps that view so unbind can
 * detach the listener. unbind nulls the fields and target, and a second call throws
 * IllegalStateException.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class ZhangHuFragment_ViewBinding<T extends ZhangHuFragment> implements Unbinder {
  protected T target;

  private View logoutBtnView;

  @UiThread
  public ZhangHuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.linlinlin = Utils.findRequiredViewAsType(source, R.id.linlinlin, "field 'linlinlin'", LinearLayout.class);
    // logout_btn is looked up once and serves both as the fragment field and as the click source.
    // The listener calls the final target parameter, not this.target.
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logout_btn' and method 'logoutBtn'");
    target.logout_btn = Utils.castView(view, R.id.logout_btn, "field 'logout_btn'", Button.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutBtn();
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.emptyLin = Utils.findRequiredViewAsType(source, R.id.emptyLin, "field 'emptyLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linlinlin = null;
    target.logout_btn = null;
    target.scrollview = null;
    target.emptyLin = null;

    // Removing the listener releases the anonymous class that captured the fragment.
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    this.target = null;
  }
}
