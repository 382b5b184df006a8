/*
 * Hooks the two rows of `ShouYingJiSettingChooseActivity` up to its `tv1` and `tv2` methods. It
 * looks up each row by id, which fails at bind time if the row is missing, and attaches a
 * debouncing click listener. The views are kept so `unbind` can detach the listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouYingJiSettingChooseActivity_ViewBinding<T extends ShouYingJiSettingChooseActivity> extends BaseActivity_ViewBinding<T> {
  private View lin1View;

  private View lin2View;

  @UiThread
  public ShouYingJiSettingChooseActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Only a click handler is bound here; the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.lin1, "method 'tv1'");
    lin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'tv2'");
    lin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv2();
      }
    });
  }

  @Override
  public void unbind() {
    // The base unbind runs first, then each listener is removed and its view reference dropped.
    super.unbind();

    lin1View.setOnClickListener(null);
    lin1View = null;
    lin2View.setOnClickListener(null);
    lin2View = null;
  }
}
