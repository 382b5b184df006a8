/*
 * Butter Knife binding for AddGuanLiYuanActivity. It fills eight required view fields: six inputs
 * and labels, the get_vertify TextView and the lll layout. Taps on get_vertify go through a
 * DebouncingOnClickListener to target.getvertify(). unbind() clears all eight fields and detaches
 * that listener after the base binding is released.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddGuanLiYuanActivity_ViewBinding<T extends AddGuanLiYuanActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind() can remove the click listener from the get_vertify view.
   */
  private View getVertifyView;

  @UiThread
  public AddGuanLiYuanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    target.passSecond = Utils.findRequiredViewAsType(source, R.id.pass_second, "field 'passSecond'", EditText.class);
    target.yuangong_leixing = Utils.findRequiredViewAsType(source, R.id.yuangong_leixing, "field 'yuangong_leixing'", TextView.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
    View view;
    // get_vertify serves as both a field and a click target. It is found once as a plain View,
    // cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.get_vertify, "field 'getVertify' and method 'getvertify'");
    target.getVertify = Utils.castView(view, R.id.get_vertify, "field 'getVertify'", TextView.class);
    getVertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getvertify();
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() and used below to clear every bound field.
    T target = this.target;
    super.unbind();

    target.nameEdit = null;
    target.phoneEdit = null;
    target.pass = null;
    target.passSecond = null;
    target.yuangong_leixing = null;
    target.yanzhengma = null;
    target.getVertify = null;
    target.lll = null;

    // Detaching the listener stops the countdown button from calling getvertify() on an unbound
    // target.
    getVertifyView.setOnClickListener(null);
    getVertifyView = null;
  }
}
