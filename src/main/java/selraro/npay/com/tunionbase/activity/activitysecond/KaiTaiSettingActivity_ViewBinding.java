/*
 * Links a KaiTaiSettingActivity to its layout. It looks up both add buttons and both row
 * containers in source, stores them in the target's fields, and routes button clicks to addBtn1
 * and addBtn2 through DebouncingOnClickListener. unbind reverses this by clearing the fields and
 * detaching the listeners.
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

public class KaiTaiSettingActivity_ViewBinding<T extends KaiTaiSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Button views kept so unbind can remove the listeners set on them.
   */
  private View view2131230797;

  private View view2131230798;

  @UiThread
  public KaiTaiSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws, naming the field and method, when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.addBtn1, "field 'addBtn1' and method 'addBtn1'");
    target.addBtn1 = Utils.castView(view, R.id.addBtn1, "field 'addBtn1'", TextView.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBtn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn2, "field 'addBtn2' and method 'addBtn2'");
    target.addBtn2 = Utils.castView(view, R.id.addBtn2, "field 'addBtn2'", TextView.class);
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBtn2();
      }
    });
    target.item_lin1 = Utils.findRequiredViewAsType(source, R.id.item_lin1, "field 'item_lin1'", LinearLayout.class);
    target.item_lin2 = Utils.findRequiredViewAsType(source, R.id.item_lin2, "field 'item_lin2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared on
    // that object.
    T target = this.target;
    super.unbind();

    target.addBtn1 = null;
    target.addBtn2 = null;
    target.item_lin1 = null;
    target.item_lin2 = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
  }
}
