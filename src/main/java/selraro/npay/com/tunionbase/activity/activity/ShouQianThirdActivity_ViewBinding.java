/*
 * Binds the third checkout screen's one layout field and wires two click-only buttons, recharge
 * and confirm, to chongzhi_btn() and sure_btn() on the activity. Both button views are kept in
 * this binding because the activity holds no fields for them. unbind() nulls linlin, then detaches
 * and drops both listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouQianThirdActivity_ViewBinding<T extends ShouQianThirdActivity> extends
        BaseActivity_ViewBinding<T> {
    private View chongzhiBtnView;
    private View sureBtnView;

    @UiThread
    public ShouQianThirdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'",
                LinearLayout.class);
        View view;
        // The description mentions only the method, because this view is used purely as a click
        // source. A missing id still throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.chongzhi_btn, "method 'chongzhi_btn'");
        chongzhiBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chongzhi_btn();
            }
        });
        // The same local view variable is reused, but the first button was already saved in
        // chongzhiBtnView, so reassigning it loses nothing.
        view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
        sureBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sure_btn();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.linlin = null;

        // Each listener is removed before its reference is dropped. Reversing that order would
        // leave the listener attached with no way to reach it.
        chongzhiBtnView.setOnClickListener(null);
        chongzhiBtnView = null;
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
    }
}
