/*
 * Finds the fragment's three views in the inflated layout and sends clicks on lin4 and selectBtn
 * to chooseShops and selectBtn. unbind clears those fields and listeners again.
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

public class WaiMaiYiWanChengFragment_ViewBinding<T extends WaiMaiYiWanChengFragment> implements Unbinder {
  protected T target;

  private View lin4View;

  private View selectBtnView;

  @UiThread
  public WaiMaiYiWanChengFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so the layout must contain lin4,
    // selectBtn and tv7.
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    lin4View = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // opens the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShops();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'selectBtn'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    // The raw views are kept so that unbind can remove their listeners.
    selectBtnView = view;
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
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lin4 = null;
    target.selectBtn = null;
    target.tv7 = null;

    lin4View.setOnClickListener(null);
    lin4View = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;

    this.target = null;
  }
}
