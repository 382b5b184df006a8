/*
 * Connects `ShouYingJiDaPiaoAvtivity` to its layout. It looks up the count, goods and confirm
 * views, stores the first two in the activity's fields, and sends clicks on all three to the
 * activity's click methods through debouncing listeners. `unbind` clears those fields and
 * listeners so the views stop calling into the activity.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouYingJiDaPiaoAvtivity_ViewBinding<T extends ShouYingJiDaPiaoAvtivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views are kept here only so `unbind` can remove their listeners.
   */
  private View deviceCountView;

  private View deviceFenleiView;

  private View btnSureView;

  @UiThread
  public ShouYingJiDaPiaoAvtivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // `findRequiredView` fails with the given description if the layout lacks this id, so a
    // renamed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.device_count, "field 'device_count' and method 'device_count'");
    target.device_count = Utils.castView(view, R.id.device_count, "field 'device_count'", TextView.class);
    deviceCountView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap does not
    // start two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device_count();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_fenlei, "field 'device_fenlei' and method 'device_fenlei'");
    target.device_fenlei = Utils.castView(view, R.id.device_fenlei, "field 'device_fenlei'", TextView.class);
    deviceFenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device_fenlei();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'btn_sure'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sure();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after `super.unbind()`
    // runs.
    T target = this.target;
    super.unbind();

    target.device_count = null;
    target.device_fenlei = null;

    deviceCountView.setOnClickListener(null);
    deviceCountView = null;
    deviceFenleiView.setOnClickListener(null);
    deviceFenleiView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
