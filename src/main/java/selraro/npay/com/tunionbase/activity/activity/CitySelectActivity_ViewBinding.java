/*
 * Looks up the lin_1 and lin_2 layouts for CitySelectActivity's lin1 and lin2 after the base
 * binding, and throws if either id is missing or is not a LinearLayout. unbind runs the base
 * unbind and then nulls both fields again.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CitySelectActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so both fields can still be cleared after the base unbind.
    T target = this.target;

    super.unbind();

    target.lin1 = null;
    target.lin2 = null;
  }
}
