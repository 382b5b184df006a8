/*
 * Binds GuanLiChooseRoleActivity's lin and quanxuan_btn views from the inflated layout and routes
 * select-all clicks to quanxuan_btn. The base binding handles inherited fields, and unbind
 * releases the fields and the listener.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class GuanLiChooseRoleActivity_ViewBinding<T extends GuanLiChooseRoleActivity> extends BaseActivity_ViewBinding<T> {
    private View quanxuanBtnView;

    @UiThread
    public GuanLiChooseRoleActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.quanxuan_btn, "field 'quanxuan_btn' and method 'quanxuan_btn'");
        target.quanxuan_btn = Utils.castView(view, R.id.quanxuan_btn, "field 'quanxuan_btn'", LinearLayout.class);
        quanxuanBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap toggles select-all once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.quanxuan_btn();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The parent unbinds first; then the fields are nulled and the kept view's listener is
        // removed, so the view no longer calls into the activity.
        super.unbind();

        target.lin = null;
        target.quanxuan_btn = null;

        quanxuanBtnView.setOnClickListener(null);
        quanxuanBtnView = null;
    }
}
