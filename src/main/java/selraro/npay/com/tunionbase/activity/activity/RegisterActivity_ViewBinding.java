/*
 * Connects RegisterActivity's fields and handlers to its layout. The constructor looks up each
 * required view by id and casts it into the activity's field. It attaches TextWatchers that
 * forward afterTextChanged to the activity's four handlers, and debounced click listeners for the
 * code and submit buttons. Each listened view and watcher is kept, so unbind can null the
 * activity's fields and then detach exactly those listeners. base_image, register_lin, qudaoma_ed,
 * shanghumingcheng_tv and lianxiren_tv are only assigned and get no listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The view and watcher pairs are stored so unbind can remove the very instances that were added.
   */
  private View loginPhoneBound;

  private TextWatcher loginPhoneWatcher;

  private View loginVertifyBound;

  private TextWatcher loginVertifyWatcher;

  private View getVertifyBound;

  private View loginBtnBound;

  private View regPhoneBound;

  private TextWatcher regPhoneWatcher;

  private View regPhoneSecondBound;

  private TextWatcher regPhoneSecondWatcher;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each view is found first as a plain View; the typed cast goes to the activity field, while
    // the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'LoginPhone'");
    target.loginPhone = Utils.castView(view, R.id.login_phone, "field 'loginPhone'", EditText.class);
    loginPhoneBound = view;
    // Only afterTextChanged forwards, so the activity sees each change once its text is final; the
    // other two callbacks are empty.
    loginPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.LoginPhone(p0);
      }
    };
    ((TextView) view).addTextChangedListener(loginPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.login_vertify, "field 'loginVertify' and method 'loginbtn'");
    target.loginVertify = Utils.castView(view, R.id.login_vertify, "field 'loginVertify'", EditText.class);
    loginVertifyBound = view;
    loginVertifyWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.loginbtn(p0);
      }
    };
    ((TextView) view).addTextChangedListener(loginVertifyWatcher);
    view = Utils.findRequiredView(source, R.id.get_vertify, "field 'getVertify' and method 'getvertify'");
    target.getVertify = Utils.castView(view, R.id.get_vertify, "field 'getVertify'", TextView.class);
    getVertifyBound = view;
    // DebouncingOnClickListener suppresses a rapid second click, so one tap cannot start two code
    // requests through getvertify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getvertify();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // Views with no listener are found and type-checked in one call and not remembered here.
    target.base_image = Utils.findRequiredViewAsType(source, R.id.base_image, "field 'base_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reg_phone, "field 'regPhone' and method 'reg_phone'");
    target.regPhone = Utils.castView(view, R.id.reg_phone, "field 'regPhone'", EditText.class);
    regPhoneBound = view;
    regPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.reg_phone(p0);
      }
    };
    ((TextView) view).addTextChangedListener(regPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.reg_phone_second, "field 'regPhoneSecond' and method 'reg_phone_second'");
    target.regPhoneSecond = Utils.castView(view, R.id.reg_phone_second, "field 'regPhoneSecond'", EditText.class);
    regPhoneSecondBound = view;
    regPhoneSecondWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.reg_phone_second(p0);
      }
    };
    ((TextView) view).addTextChangedListener(regPhoneSecondWatcher);
    target.register_lin = Utils.findRequiredViewAsType(source, R.id.register_lin, "field 'register_lin'", LinearLayout.class);
    target.qudaoma_ed = Utils.findRequiredViewAsType(source, R.id.qudaoma_ed, "field 'qudaoma_ed'", LastInputEditText.class);
    target.shanghumingcheng_tv = Utils.findRequiredViewAsType(source, R.id.shanghumingcheng_tv, "field 'shanghumingcheng_tv'", EditText.class);
    target.lianxiren_tv = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv, "field 'lianxiren_tv'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = (RegisterActivity) this.target;

    super.unbind();

    target.loginPhone = null;
    target.loginVertify = null;
    target.getVertify = null;
    target.loginBtn = null;
    target.base_image = null;
    target.regPhone = null;
    target.regPhoneSecond = null;
    target.register_lin = null;
    target.qudaoma_ed = null;
    target.shanghumingcheng_tv = null;
    target.lianxiren_tv = null;

    ((TextView) loginPhoneBound).removeTextChangedListener(loginPhoneWatcher);
    loginPhoneWatcher = null;
    loginPhoneBound = null;
    ((TextView) loginVertifyBound).removeTextChangedListener(loginVertifyWatcher);
    loginVertifyWatcher = null;
    loginVertifyBound = null;

    // Clearing the click listeners drops the references to the target held by the anonymous
    // listeners.
    getVertifyBound.setOnClickListener(null);
    getVertifyBound = null;
    loginBtnBound.setOnClickListener(null);
    loginBtnBound = null;
    ((TextView) regPhoneBound).removeTextChangedListener(regPhoneWatcher);
    regPhoneWatcher = null;
    regPhoneBound = null;
    ((TextView) regPhoneSecondBound).removeTextChangedListener(regPhoneSecondWatcher);
    regPhoneSecondWatcher = null;
    regPhoneSecondBound = null;
  }
}
