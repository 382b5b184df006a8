/*
 * Binds the views of ShouYinFangShiFirstActivity's layout to the activity's fields and sends
 * clicks on the add and setting buttons to its add_btn() and setting_btn() methods. The
 * constructor looks up each view by resource id inside the source view, and the required lookup
 * throws if an id is missing or the view has another type. The two clickable views are also kept
 * in fields here so unbind can detach their listeners after clearing the activity's view fields.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouYinFangShiFirstActivity_ViewBinding<T extends ShouYinFangShiFirstActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131230799;

  private View view2131231768;

  @UiThread
  public ShouYinFangShiFirstActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.item_lin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'item_lin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'add_btn'");
    target.add_btn = Utils.castView(view, R.id.add_btn, "field 'add_btn'", TextView.class);
    view2131230799 = view;
    // The debouncing listener drops a click that arrives before an earlier one has finished
    // dispatching, so a quick double tap calls add_btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'setting_btn' and method 'setting_btn'");
    target.setting_btn = Utils.castView(view, R.id.setting_btn, "field 'setting_btn'", TextView.class);
    view2131231768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_btn();
      }
    });
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its fields can still be nulled after the base
    // class lets go of it.
    T target = this.target;
    super.unbind();

    target.item_lin = null;
    target.add_btn = null;
    target.setting_btn = null;
    target.name_tv = null;

    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131231768.setOnClickListener(null);
    view2131231768 = null;
  }
}
