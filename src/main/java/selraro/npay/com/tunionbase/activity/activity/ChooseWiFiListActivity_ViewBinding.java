/*
 * Connects ChooseWiFiListActivity to its layout. It finds lin and qita, sends debounced clicks on
 * qita to the activity's qita method, and on unbind clears both fields and removes that listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseWiFiListActivity_ViewBinding<T extends ChooseWiFiListActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231657;

  @UiThread
  public ChooseWiFiListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // One lookup serves two purposes: the same view is stored in the qita field and gets the click
    // handler.
    View view = Utils.findRequiredView(source, R.id.qita, "field 'qita' and method 'qita'");
    target.qita = Utils.castView(view, R.id.qita, "field 'qita'", LinearLayout.class);
    view2131231657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qita();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() runs, so the fields below are cleared
    // through that local reference.
    T target = this.target;
    super.unbind();

    target.lin = null;
    target.qita = null;

    // The listener is removed before the stored reference is dropped, so the view no longer calls
    // into the activity.
    view2131231657.setOnClickListener(null);
    view2131231657 = null;
  }
}
