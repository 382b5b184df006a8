/*
 * Binds seven views of ChangePhoneStepTwo to its fields and sends clicks on get_vertify and
 * xiugai_queding to its onClick; unbind undoes both. Each lookup fails if a required view is
 * absent or has the wrong type. Views without click handling are bound in one step. Each clickable
 * view is found, cast and also kept in a private field, so unbind can detach its listener after
 * the target's fields have been nulled.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChangePhoneStepTwo_ViewBinding<T extends ChangePhoneStepTwo> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the two clickable views, which are needed only to remove their listeners in unbind.
   */
  private View getVertifyView;
  private View xiugaiQuedingView;

  @UiThread
  public ChangePhoneStepTwo_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // No type is given because the target field is declared as a plain View.
    target.xiugaishoujiFuhaoTv = Utils.findRequiredView(source, R.id.xiugaishouji_fuhao_tv, "field 'xiugaishoujiFuhaoTv'");
    target.shoujihaoEt = Utils.findRequiredViewAsType(source, R.id.shoujihao_et, "field 'shoujihaoEt'", EditText.class);
    target.loginVertify = Utils.findRequiredViewAsType(source, R.id.login_vertify, "field 'loginVertify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_vertify, "field 'getVertify' and method 'onClick'");
    target.getVertify = Utils.castView(view, R.id.get_vertify, "field 'getVertify'", TextView.class);
    getVertifyView = view;
    // The debouncing listener forwards the click to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugai_queding, "field 'xiugaiQueding' and method 'onClick'");
    target.xiugaiQueding = Utils.castView(view, R.id.xiugai_queding, "field 'xiugaiQueding'", TextView.class);
    xiugaiQuedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.xiugaishoujiFuhaoTv = null;
    target.shoujihaoEt = null;
    target.loginVertify = null;
    target.getVertify = null;
    target.xiugaiQueding = null;
    target.tv1 = null;
    target.tv2 = null;

    // Listeners are removed through the kept views because the target fields are already null
    // here; a second unbind would fail on these nulled fields.
    getVertifyView.setOnClickListener(null);
    getVertifyView = null;
    xiugaiQuedingView.setOnClickListener(null);
    xiugaiQuedingView = null;
  }
}
