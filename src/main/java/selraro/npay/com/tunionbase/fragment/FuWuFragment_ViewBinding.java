/*
 * Binds a tab layout, a view pager and a settings image button into the fragment, and routes taps
 * on that button to the fragment's settingBtn method. Unbind nulls the fields and detaches the
 * click listener, using the button view kept for that purpose. The constructor runs once on the
 * main thread, and unbind may follow once.
 */
package selraro.npay.com.tunionbase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds the views of FuWuFragment into its fields and wires its clicks.
 */
public class FuWuFragment_ViewBinding<T extends FuWuFragment> implements Unbinder {
  /**
   * The bound fragment. Unbind nulls it, and a second unbind then throws.
   */
  protected T target;

  /**
   * The settings button view is kept here so that unbind can remove its click listener even after
   * the fragment's field is nulled.
   */
  private View viewSettingBtn;

  @UiThread
  public FuWuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView separates the lookup from the type check. The view is
    // needed both as the ImageView field and as the click target.
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'setting_btn' and method 'settingBtn'");
    target.setting_btn = Utils.castView(view, R.id.setting_btn, "field 'setting_btn'", ImageView.class);
    viewSettingBtn = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
    // handled. The listener captures target, which is why target is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingBtn();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.setting_btn = null;

    // Removing the listener releases its captured reference to the fragment. This must come before
    // viewSettingBtn is nulled.
    viewSettingBtn.setOnClickListener(null);
    viewSettingBtn = null;

    this.target = null;
  }
}
