/*
 * Fills WaiMaiFragment's tab layout and view pager fields from its root view, and nulls them on
 * unbind. The constructor binds once on the main thread, and unbind may run once.
 */
package selraro.npay.com.tunionbase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds the views of WaiMaiFragment into its fields.
 */
public class WaiMaiFragment_ViewBinding<T extends WaiMaiFragment> implements Unbinder {
  /**
   * The fragment being bound. Unbind nulls it, and a repeat unbind then throws.
   */
  protected T target;

  @UiThread
  public WaiMaiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The ids match the @BindView annotations on WaiMaiFragment's fields. A missing or mistyped
    // view throws IllegalStateException that names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
