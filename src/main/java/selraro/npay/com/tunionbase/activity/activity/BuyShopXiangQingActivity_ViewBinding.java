/*
 * Binds BuyShopXiangQingActivity's four text views when constructed and clears them on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import android.widget.TextView;
import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class BuyShopXiangQingActivity_ViewBinding<T extends BuyShopXiangQingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BuyShopXiangQingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails if the id is missing or the view is not a TextView; the quoted text names
    // the field in that failure.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the fields can be cleared through the local.
    T target = this.target;
    super.unbind();

    target.tv2 = null;
    target.tv4 = null;
    target.tv6 = null;
    target.tv8 = null;

  }
}
