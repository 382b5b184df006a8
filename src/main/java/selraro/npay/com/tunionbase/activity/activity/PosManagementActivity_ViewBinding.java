/*
 * Butter Knife binding for PosManagementActivity. The constructor looks up lin, sc, nodata_re and
 * sure_btn in the source view, and each lookup throws if the view is missing or has the wrong
 * type. Clicks on sure_btn reach the activity's sure_btn method through a debouncing listener.
 * unbind nulls those four fields and removes the listener; layoutInflater is not bound here.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class PosManagementActivity_ViewBinding<T extends PosManagementActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View sureBtnView;

  @UiThread
  public PosManagementActivity_ViewBinding(final T target, View source) {
    super(target, source);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", FrameLayout.class);
    target.nodata_re = Utils.findRequiredViewAsType(source, R.id.nodata_re, "field 'nodata_re'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure_btn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.lin = null;
    target.sc = null;
    target.nodata_re = null;
    target.sure_btn = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
