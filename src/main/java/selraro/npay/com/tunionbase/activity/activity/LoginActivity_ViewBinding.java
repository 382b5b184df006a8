/*
 * Binds LoginActivity's views by id and connects them to its handler methods. Two TextWatchers
 * forward afterTextChanged to the phone and password handlers, and debounced click listeners
 * forward to forget, loginZhanghao, register, eyebtn and btn_cancel. The constructor keeps each
 * listened view and watcher in a private field so that unbind can detach those same listeners and
 * null the target's view fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * removeTextChangedListener needs the same watcher instance that was added, so both watchers and
   * their views are kept until unbind.
   */
  private View loginPhoneField;
  private TextWatcher loginPhoneWatcher;
  private View loginVertifyField;
  private TextWatcher loginVertifyWatcher;
  private View forgetField;
  private View loginBtnField;
  private View registerField;
  private View eyeField;
  private View cancelField;

  /**
   * findRequiredView and findRequiredViewAsType throw with the quoted description when the layout
   * lacks the id, so a renamed id shows up at bind time rather than later as a null field.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.base_image = Utils.findRequiredViewAsType(source, R.id.base_image, "field 'base_image'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_phone_zhanghao, "field 'loginPhoneZhanghao' and method 'login_phone_zhanghao'");
    target.loginPhoneZhanghao = Utils.castView(view, R.id.login_phone_zhanghao, "field 'loginPhoneZhanghao'", EditText.class);
    loginPhoneField = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // handler; the other two callbacks do nothing.
    loginPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.login_phone_zhanghao(editable);
      }
    };
    ((TextView) view).addTextChangedListener(loginPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.login_vertify_zhanghao, "field 'loginVertifyZhanghao' and method 'login_vertify_zhanghao'");
    target.loginVertifyZhanghao = Utils.castView(view, R.id.login_vertify_zhanghao, "field 'loginVertifyZhanghao'", EditText.class);
    loginVertifyField = view;
    loginVertifyWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.login_vertify_zhanghao(editable);
      }
    };
    ((TextView) view).addTextChangedListener(loginVertifyWatcher);
    view = Utils.findRequiredView(source, R.id.phone_call_btn_zhanghao, "field 'phoneCallBtnZhanghao' and method 'forget'");
    target.phoneCallBtnZhanghao = Utils.castView(view, R.id.phone_call_btn_zhanghao, "field 'phoneCallBtnZhanghao'", TextView.class);
    forgetField = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_zhanghao, "field 'loginBtnZhanghao' and method 'loginZhanghao'");
    target.loginBtnZhanghao = Utils.castView(view, R.id.login_btn_zhanghao, "field 'loginBtnZhanghao'", TextView.class);
    loginBtnField = view;
    // setOnClickListener also marks the view clickable; the disabled state of the login button
    // comes only from LoginActivity's own setClickable(false) calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginZhanghao();
      }
    });
    target.zhanghaoLin = Utils.findRequiredViewAsType(source, R.id.zhanghao_lin, "field 'zhanghaoLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_btn_zhanghao, "field 'register_btn_zhanghao' and method 'register'");
    target.register_btn_zhanghao = Utils.castView(view, R.id.register_btn_zhanghao, "field 'register_btn_zhanghao'", TextView.class);
    registerField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_btn, "field 'eye_btn' and method 'eyebtn'");
    target.eye_btn = Utils.castView(view, R.id.eye_btn, "field 'eye_btn'", ImageButton.class);
    eyeField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eyebtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btn_cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", ImageButton.class);
    cancelField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel();
      }
    });
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    // view_top needs no cast because the field is declared as a plain View.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
  }

  /**
   * The target is read into a local before super.unbind() and is then used to null every bound
   * field, so the activity no longer holds the views.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.base_image = null;
    target.loginPhoneZhanghao = null;
    target.loginVertifyZhanghao = null;
    target.phoneCallBtnZhanghao = null;
    target.loginBtnZhanghao = null;
    target.zhanghaoLin = null;
    target.register_btn_zhanghao = null;
    target.eye_btn = null;
    target.btn_cancel = null;
    target.img_top = null;
    target.view_top = null;

    ((TextView) loginPhoneField).removeTextChangedListener(loginPhoneWatcher);
    loginPhoneWatcher = null;
    loginPhoneField = null;
    ((TextView) loginVertifyField).removeTextChangedListener(loginVertifyWatcher);
    loginVertifyWatcher = null;
    loginVertifyField = null;
    forgetField.setOnClickListener(null);
    forgetField = null;
    loginBtnField.setOnClickListener(null);
    loginBtnField = null;
    registerField.setOnClickListener(null);
    registerField = null;
    eyeField.setOnClickListener(null);
    eyeField = null;
    cancelField.setOnClickListener(null);
    cancelField = null;
  }
}
