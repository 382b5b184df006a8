/*
 * Binds the single ViewPager of the activity's layout into its viewpager field after the base
 * binding, and unbind() sets that field back to null.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import android.support.v4.view.ViewPager;
import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShopShowPhotoActivity_ViewBinding<T extends ShopShowPhotoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShopShowPhotoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws if no view with this id exists or the view is not a ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewpager = null;

  }
}
