/*
 * Binds HposSettingActivity's text field and both buttons from the inflated layout and routes the
 * button clicks to surebtn and jiebang_btn. unbind detaches the listeners and clears the fields so
 * the activity's views can be released.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class HposSettingActivity_ViewBinding<T extends HposSettingActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public HposSettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", TextView.class);
        View view;
        // findRequiredView fails with an error naming the field and method if the id is missing,
        // so layout changes must keep sure_btn.
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'surebtn'");
        target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
        sureBtnView = view;
        // The debouncing listener drops a second click that arrives right after the first, so one
        // tap starts at most one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.surebtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.jiebang_btn, "field 'jiebang_btn' and method 'jiebang_btn'");
        target.jiebang_btn = Utils.castView(view, R.id.jiebang_btn, "field 'jiebang_btn'", TextView.class);
        jiebangBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jiebang_btn();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first so its fields can still be cleared after
        // super.unbind() runs.
        T target = this.target;

        super.unbind();

        target.ed_1 = null;
        target.sure_btn = null;
        target.jiebang_btn = null;
        // Listeners are removed from the stored views because the click callbacks hold the target
        // activity.
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
        jiebangBtnView.setOnClickListener(null);
        jiebangBtnView = null;
    }

    private View sureBtnView;
    private View jiebangBtnView;
}
