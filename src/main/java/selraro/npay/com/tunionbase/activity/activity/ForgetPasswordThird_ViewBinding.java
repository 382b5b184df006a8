/*
 * Wires the views of a ForgetPasswordThird layout into the activity's fields and routes their
 * events to its handlers. After-text-change on loginPhone, loginVertify, regPhone and
 * regPhoneSecond calls LoginPhone, loginbtn, reg_phone and reg_phone_second. Debounced clicks on
 * getVertify and loginBtn call getvertify and login. Each view given a listener is kept with its
 * listener so unbind() can detach it, after first clearing all seven activity fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ForgetPasswordThird_ViewBinding<T extends ForgetPasswordThird> extends BaseActivity_ViewBinding<T> {
  /**
   * Refs and watchers are held in pairs because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  private View loginPhoneRef;
  private TextWatcher loginPhoneWatcher;
  private View loginVertifyRef;
  private TextWatcher loginVertifyWatcher;
  private View getVertifyRef;
  private View loginBtnRef;
  private View regPhoneRef;
  private TextWatcher regPhoneWatcher;
  private View regPhoneSecondRef;
  private TextWatcher regPhoneSecondWatcher;

  /**
   * Meant to run on the UI thread. Any missing id makes findRequiredView throw, with a message
   * naming the field and method.
   */
  @UiThread
  public ForgetPasswordThird_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'LoginPhone'");
    // castView checks that the found view is an EditText, so a layout that changes the widget type
    // fails here rather than later.
    target.loginPhone = Utils.castView(view, R.id.login_phone, "field 'loginPhone'", EditText.class);
    loginPhoneRef = view;
    // Only afterTextChanged does work. It passes the full edited text, but the activity's handlers
    // ignore it and reread the fields themselves.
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
    loginVertifyRef = view;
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
    getVertifyRef = view;
    // Debounced, so a burst of taps triggers getvertify once. The activity also disables this view
    // itself while a code request or countdown runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getvertify();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // No listener is attached, so no ref is kept for this view.
    target.base_image = Utils.findRequiredViewAsType(source, R.id.base_image, "field 'base_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reg_phone, "field 'regPhone' and method 'reg_phone'");
    target.regPhone = Utils.castView(view, R.id.reg_phone, "field 'regPhone'", EditText.class);
    regPhoneRef = view;
    // The password fields' handlers call only canLogin, so typing in them never moves focus.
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
    regPhoneSecondRef = view;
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
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the clearing below acts on this activity whatever the base
    // class does with this.target.
    T target = this.target;

    super.unbind();
    target.loginPhone = null;
    target.loginVertify = null;
    target.getVertify = null;
    target.loginBtn = null;
    target.base_image = null;
    target.regPhone = null;
    target.regPhoneSecond = null;

    ((TextView) loginPhoneRef).removeTextChangedListener(loginPhoneWatcher);
    loginPhoneWatcher = null;
    loginPhoneRef = null;
    ((TextView) loginVertifyRef).removeTextChangedListener(loginVertifyWatcher);
    loginVertifyWatcher = null;
    loginVertifyRef = null;
    // Click listeners are detached by setting null, while text watchers need the removal call with
    // the saved instance.
    getVertifyRef.setOnClickListener(null);
    getVertifyRef = null;
    loginBtnRef.setOnClickListener(null);
    loginBtnRef = null;
    ((TextView) regPhoneRef).removeTextChangedListener(regPhoneWatcher);
    regPhoneWatcher = null;
    regPhoneRef = null;
    ((TextView) regPhoneSecondRef).removeTextChangedListener(regPhoneSecondWatcher);
    regPhoneSecondWatcher = null;
    regPhoneSecondRef = null;
  }
}
