/*
 * Connects DianDanHposSuccessActivity's views to the layout. It fills the price and fanhui_btn
 * fields and routes debounced clicks on that same button to the fanhui_btn method; unbind clears
 * both fields and detaches the listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DianDanHposSuccessActivity_ViewBinding<T extends DianDanHposSuccessActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The button view is kept so that unbind can remove its listener.
   */
  private View fanhuiBtnView;

  @UiThread
  public DianDanHposSuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // One lookup both fills the fanhui_btn field and provides the click target. castView checks
    // that the view is a TextView.
    View view = Utils.findRequiredView(source, R.id.fanhui_btn, "field 'fanhui_btn' and method 'fanhui_btn'");
    target.fanhui_btn = Utils.castView(view, R.id.fanhui_btn, "field 'fanhui_btn'", TextView.class);
    fanhuiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fanhui_btn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The superclass unbind runs first, and then the fields and the listener are cleared.
    super.unbind();
    target.price = null;
    target.fanhui_btn = null;

    fanhuiBtnView.setOnClickListener(null);
    fanhuiBtnView = null;
  }
}
