/*
 * Binds the second checkout screen's three LinearLayouts and three TextViews to the activity's
 * fields, and routes the recharge button's clicks to chongzhi_btn(). That button is bound only as
 * a click source, never as a field. Its view is kept here so unbind() can clear the listener after
 * nulling the six fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouQianSecondActivity_ViewBinding<T extends ShouQianSecondActivity> extends
        BaseActivity_ViewBinding<T> {
    private View chongzhiBtnView;

    @UiThread
    public ShouQianSecondActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup throws IllegalStateException if the id is missing or the view's
        // class does not match. A mismatch therefore surfaces as soon as the screen binds.
        target.lin0 = Utils.findRequiredViewAsType(source, R.id.lin0, "field 'lin0'", LinearLayout
                .class);
        target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout
                .class);
        target.chuzhika_tv_tv = Utils.findRequiredViewAsType(source, R.id.chuzhika_tv_tv, "field " +
                "'chuzhika_tv_tv'", TextView.class);
        target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'",
                LinearLayout.class);
        target.jifen_tv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifen_tv'",
                TextView.class);
        target.jifen_tv2 = Utils.findRequiredViewAsType(source, R.id.jifen_tv2, "field 'jifen_tv2'",
                TextView.class);
        View view;
        // This view is not cast or assigned to the target, so the activity has no chongzhi_btn
        // field to null, and any View class is accepted.
        view = Utils.findRequiredView(source, R.id.chongzhi_btn, "method 'chongzhi_btn'");
        chongzhiBtnView = view;
        // Because of the debounce, a rapid second tap is dropped while the first click's re-enable
        // is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chongzhi_btn();
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields can be cleared even if the base binding
        // drops its reference.
        T target = this.target;

        super.unbind();
        target.lin0 = null;
        target.lin1 = null;
        target.chuzhika_tv_tv = null;
        target.linlin = null;
        target.jifen_tv = null;
        target.jifen_tv2 = null;

        // Only the stored view holds the listener, so clearing it here releases the anonymous
        // class that references the target.
        chongzhiBtnView.setOnClickListener(null);
        chongzhiBtnView = null;
    }
}
