/*
 * Butter Knife binding for DeviceManagementActivity. The constructor runs the base binding, then
 * finds lin, lin3 and sc in source and checks their types; a missing or mistyped view makes it
 * throw. unbind runs the base unbind and then clears the three fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DeviceManagementActivity_ViewBinding<T extends DeviceManagementActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DeviceManagementActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.lin = null;
    target.lin3 = null;
    target.sc = null;
  }
}
