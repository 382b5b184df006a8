/*
 * Hooks the sure_btn view in WaiMaiFaHuoActivity's layout to the activity's sure_btn() method, and
 * removes that hook in unbind() after the base binding has cleaned up.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class WaiMaiFaHuoActivity_ViewBinding<T extends WaiMaiFaHuoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind() can detach the listener; it is null after unbind().
   */
  private View sureBtnView;

  @UiThread
  public WaiMaiFaHuoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description names only a method, so no field is assigned. A missing id still throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // sure_btn() is package-private, and this class shares the activity's package, so the call
        // compiles.
        target.sure_btn();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Detaching the listener stops taps from reaching the activity. unbind() must follow the
    // constructor and run only once.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
