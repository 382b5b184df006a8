/*
 * Looks up lin4, selectBtn and tv7 in the inflated view, stores them in the fragment's fields and
 * sends clicks on lin4 to chooseShops and on selectBtn to selectBtn through debounced listeners.
 * unbind reverses all of it and may run only once.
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

public class DaiChuLiFragment_ViewBinding<T extends DaiChuLiFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the lin4 view so unbind can still remove its listener after target.lin4 has been
   * cleared.
   */
  private View view2131231453;

  private View view2131231756;

  @UiThread
  public DaiChuLiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    view2131231453 = view;
    // Debounced, so rapid repeat taps reach chooseShops once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShops();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'selectBtn'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    view2131231756 = view;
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
    // A second call throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.lin4 = null;
    target.selectBtn = null;
    target.tv7 = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;

    this.target = null;
  }
}
