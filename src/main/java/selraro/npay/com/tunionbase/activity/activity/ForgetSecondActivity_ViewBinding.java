/*
 * Connects ForgetSecondActivity's views for ButterKnife. The constructor finds both password
 * EditTexts and the button in the source view, stores them in the activity's fields, and attaches
 * a debouncing click listener that calls sure. unbind undoes this after the base binding unbinds:
 * it nulls the three fields and removes the listener.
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

public class ForgetSecondActivity_ViewBinding<T extends ForgetSecondActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Keeps the button view after construction so unbind can detach its click listener.
     */
    private View view2131231514;

    @UiThread
    public ForgetSecondActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
        target.loginPhoneSecond = Utils.findRequiredViewAsType(source, R.id.login_phone_second, "field 'loginPhoneSecond'", EditText.class);
        View view;
        // The untyped lookup is used because the same View is needed twice: it is cast for
        // loginBtn and also given the click listener.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'sure'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        view2131231514 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do
        // not start several reset tasks.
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

        view2131231514.setOnClickListener(null);
        view2131231514 = null;
    }
}
