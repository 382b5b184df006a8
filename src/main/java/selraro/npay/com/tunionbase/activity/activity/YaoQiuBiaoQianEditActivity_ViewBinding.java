/*
 * Binds the edit screen's views for ButterKnife. The constructor finds the text field and the
 * delete container in the inflated layout, casts them to their types and stores them on the
 * activity. Taps on the container go to the activity's delete method through a debounced listener.
 * unbind undoes this by clearing both fields and detaching the listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YaoQiuBiaoQianEditActivity_ViewBinding<T extends YaoQiuBiaoQianEditActivity> extends BaseActivity_ViewBinding<T> {
  private View shopSettingEditDeleteView;

  @UiThread
  public YaoQiuBiaoQianEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.shop_show_setting_edit = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_edit, "field 'shop_show_setting_edit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shop_setting_edit_delete, "field 'shop_setting_edit_delete' and method 'delete'");
    target.shop_setting_edit_delete = Utils.castView(view, R.id.shop_setting_edit_delete, "field 'shop_setting_edit_delete'", RelativeLayout.class);
    // Kept so unbind can detach the listener, whose closure holds the activity.
    shopSettingEditDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.shop_show_setting_edit = null;
    target.shop_setting_edit_delete = null;

    shopSettingEditDeleteView.setOnClickListener(null);
    shopSettingEditDeleteView = null;
  }
}
