/*
 * Butter Knife binding for AddDianZiFaPiaoActivity. The constructor looks up six required EditText
 * views by id and stores them in the target's fields. It also routes taps on sure_btn through a
 * DebouncingOnClickListener to target.sure_btn(). unbind() reverses both steps.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddDianZiFaPiaoActivity_ViewBinding<T extends AddDianZiFaPiaoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind() can detach the click listener it installed on sure_btn.
   */
  private View sureBtnView;

  @UiThread
  public AddDianZiFaPiaoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
    target.ed_3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed_3'", EditText.class);
    target.ed_4 = Utils.findRequiredViewAsType(source, R.id.ed_4, "field 'ed_4'", EditText.class);
    target.ed_5 = Utils.findRequiredViewAsType(source, R.id.ed_5, "field 'ed_5'", EditText.class);
    target.ed_appsecret = Utils.findRequiredViewAsType(source, R.id.ed_appsecret, "field 'ed_appsecret'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured into a local before super.unbind() runs, and the fields below are cleared through
    // that local.
    T target = this.target;
    super.unbind();

    target.ed_1 = null;
    target.ed_2 = null;
    target.ed_3 = null;
    target.ed_4 = null;
    target.ed_5 = null;
    target.ed_appsecret = null;

    // Removing the listener stops later taps from calling sure_btn() on an unbound target.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
