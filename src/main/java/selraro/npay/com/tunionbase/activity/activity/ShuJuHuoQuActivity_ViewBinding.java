/*
 * Binds the layout's switch_btn to ShuJuHuoQuActivity after the base binding runs, failing if that
 * view is missing or is not a SwitchCompat, and nulls the field again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuJuHuoQuActivity_ViewBinding<T extends ShuJuHuoQuActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShuJuHuoQuActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.switch_btn = null;
  }
}
