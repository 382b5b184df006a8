/*
 * Binds the email input and next button of ShengHeActivity and sends debounced button clicks to
 * its login_btn method. unbind clears both fields and detaches the listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class ShengHeActivity_ViewBinding<T extends ShengHeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the button so unbind can remove its click listener.
   */
  private View view2131231514;

  @UiThread
  public ShengHeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.youxiangEd = Utils.findRequiredViewAsType(source, R.id.youxiang_ed, "field 'youxiangEd'", LastInputEditText.class);
    View view;
    // One lookup serves both the loginBtn field and the click binding. A missing id fails here
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login_btn'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the fields can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.youxiangEd = null;
    target.loginBtn = null;

    view2131231514.setOnClickListener(null);
    view2131231514 = null;
  }
}
