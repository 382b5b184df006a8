/*
 * Binds WaiMaiJingXingZhongFragment's views the same way: tv7, lin4 and selectBtn are looked up by
 * id, clicks on lin4 call chooseShops and clicks on selectBtn call selectBtn, and unbind clears
 * the fields and listeners.
 */
package selraro.npay.com.tunionbase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class WaiMaiJingXingZhongFragment_ViewBinding<T extends WaiMaiJingXingZhongFragment> implements Unbinder {
  protected T target;

  private View view2131231453;

  private View view2131231756;

  @UiThread
  public WaiMaiJingXingZhongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.lin4 is missing from the fragment's layout, so the layout must keep all three
    // ids.
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    // Kept so unbind can detach the listener later.
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShops();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'selectBtn'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    view2131231756 = view;
    // Debounced, so a quick second tap does not run selectBtn again while the first is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBtn();
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are nulled so it keeps no views after unbinding; the listeners are
    // removed next because each one holds the fragment.
    target.lin4 = null;
    target.selectBtn = null;
    target.tv7 = null;

    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;

    this.target = null;
  }
}
