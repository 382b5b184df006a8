/*
 * Assigns FuWuActivity's CommonTabLayout and ViewPager from the inflated layout, each through a
 * required typed lookup that throws if the id is absent or the widget is of another class. unbind
 * lets the base class release its part first, then nulls both fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import com.flyco.tablayout.CommonTabLayout;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds the views of FuWuActivity into its fields.
 */
public class FuWuActivity_ViewBinding<T extends FuWuActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public FuWuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.viewPager = null;
  }
}
