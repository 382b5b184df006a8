/*
 * Binds the shop settings layout to ShopSettingActivity. The manager entry row and sure_btn get
 * debouncing click listeners that call settingShoppner() and add(), while line, the two inputs and
 * sc are bound as plain fields. unbind() clears all six fields after the base binding is released
 * and detaches both listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShopSettingActivity_ViewBinding<T extends ShopSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind() can remove the listeners from these two clickable views.
   */
  private View settingShoppnerView;
  private View sureBtnView;

  @UiThread
  public ShopSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A missing id or a wrong view type throws here, so the layout must contain all six ids.
    View view = Utils.findRequiredView(source, R.id.setting_shoppner, "field 'settingShoppner' and method 'settingShoppner'");
    target.settingShoppner = Utils.castView(view, R.id.setting_shoppner, "field 'settingShoppner'", RelativeLayout.class);
    settingShoppnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingShoppner();
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.name_ed = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'name_ed'", EditText.class);
    target.phone_ed = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phone_ed'", EditText.class);
    // The sure_btn view calls add(), which is not named after the field.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'add'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the target's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.settingShoppner = null;
    target.line = null;
    target.name_ed = null;
    target.phone_ed = null;
    target.sure_btn = null;
    target.sc = null;

    // Each listener is removed before its stored view is nulled, so calling unbind() a second time
    // would fail here.
    settingShoppnerView.setOnClickListener(null);
    settingShoppnerView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
