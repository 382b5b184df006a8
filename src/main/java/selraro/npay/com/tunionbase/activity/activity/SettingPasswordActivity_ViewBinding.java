/*
 * Butter Knife binding for SettingPasswordActivity. It looks up the two EditText fields and the
 * button, and wires the button to sure() through a DebouncingOnClickListener, which ignores clicks
 * that arrive in quick succession after one is handled.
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

public class SettingPasswordActivity_ViewBinding<T extends SettingPasswordActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Keeps the button view so unbind can remove its click listener once the target's fields are
     * cleared.
     */
    private View view2131231514;

    @UiThread
    public SettingPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
        target.loginPhoneSecond = Utils.findRequiredViewAsType(source, R.id.login_phone_second, "field 'loginPhoneSecond'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'sure'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        view2131231514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.loginPhone = null;
        target.loginPhoneSecond = null;
        target.loginBtn = null;

        // Detaching the listener stops later clicks from calling sure() on an activity whose bound
        // views have been set to null.
        view2131231514.setOnClickListener(null);
        view2131231514 = null;
    }
}
