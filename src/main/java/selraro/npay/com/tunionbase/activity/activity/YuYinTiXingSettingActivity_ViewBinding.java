/*
 * Binds the three SwitchCompat fields of YuYinTiXingSettingActivity after the base binding runs
 * and clears them in unbind after super.unbind(). Each lookup is required, so a layout lacking one
 * of these ids fails here with IllegalStateException.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YuYinTiXingSettingActivity_ViewBinding<T extends YuYinTiXingSettingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public YuYinTiXingSettingActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.switch_btn_1 = Utils.findRequiredViewAsType(source, R.id.switch_btn_1, "field 'switch_btn_1'", SwitchCompat.class);
    target.switch_btn_2 = Utils.findRequiredViewAsType(source, R.id.switch_btn_2, "field 'switch_btn_2'", SwitchCompat.class);
    target.switch_btn_3 = Utils.findRequiredViewAsType(source, R.id.switch_btn_3, "field 'switch_btn_3'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields below can still be nulled.
    YuYinTiXingSettingActivity target = (YuYinTiXingSettingActivity) this.target;

    super.unbind();

    target.switch_btn_1 = null;
    target.switch_btn_2 = null;
    target.switch_btn_3 = null;
  }
}
