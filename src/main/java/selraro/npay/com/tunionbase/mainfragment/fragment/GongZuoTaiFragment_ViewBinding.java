/*
 * Wires five views of a fragment layout into GongZuoTaiFragment's fields when constructed and
 * releases them in unbind. Between those two calls the binding keeps a reference to the fragment.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds the views of GongZuoTaiFragment into its fields.
 */
public class GongZuoTaiFragment_ViewBinding<T extends GongZuoTaiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GongZuoTaiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view has
    // another type, so the layout must keep all five ids with these types.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lin = null;
    target.sc = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.beijing = null;

    // Clearing target last drops the fragment reference, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;
  }
}
