/*
 * Connects ShopownerActivity's three annotated fields to their views in the inflated layout, and
 * clears them again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShopownerActivity_ViewBinding<T extends ShopownerActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShopownerActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup finds a view by id and casts it to the given type; a missing id fails at once,
    // with the quoted field name in the error.
    target.shopownerGroup = Utils.findRequiredViewAsType(source, R.id.shopowner_group, "field 'shopownerGroup'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first, and the target captured above still lets this class null its own
    // fields afterwards.
    super.unbind();

    target.shopownerGroup = null;
    target.lin3 = null;
    target.sc = null;
  }
}
