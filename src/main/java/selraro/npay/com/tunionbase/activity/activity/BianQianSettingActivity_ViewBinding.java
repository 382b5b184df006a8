/*
 * Binds BianQianSettingActivity's lin container, throwing if the layout lacks R.id.lin, and nulls
 * the field on unbind after the base class unbinds its own views.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class BianQianSettingActivity_ViewBinding<T extends BianQianSettingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BianQianSettingActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lin = null;
  }
}
