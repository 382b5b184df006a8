/*
 * Binds the failed-HPOS page's amount text and return button, and routes the button's click to the
 * activity's fanhui_btn(). The constructor stores the button view separately so unbind() can
 * detach its listener. unbind() then nulls both target fields and the stored view.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouQianHposFailedActivity_ViewBinding<T extends ShouQianHposFailedActivity> extends
        BaseActivity_ViewBinding<T> {
    /**
     * Kept outside the target so the listener can be removed in unbind() after target.fanhui_btn
     * has been nulled.
     */
    private View fanhuiBtnView;

    @UiThread
    public ShouQianHposFailedActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        View view;
        // findRequiredView and castView are split because the view is both a field and a click
        // source. A missing id or a non-TextView throws IllegalStateException at bind time.
        view = Utils.findRequiredView(source, R.id.fanhui_btn, "field 'fanhui_btn' and method 'fanhui_btn'");
        target.fanhui_btn = Utils.castView(view, R.id.fanhui_btn, "field 'fanhui_btn'", TextView.class);
        fanhuiBtnView = view;
        // The debouncing listener ignores a second tap that arrives before the first one's
        // re-enable has run, so finish() and the broadcast are not triggered twice by a double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.fanhui_btn();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.price = null;
        target.fanhui_btn = null;

        // Removing the listener drops the anonymous class that holds the target. Calling unbind()
        // a second time would find fanhuiBtnView already null.
        fanhuiBtnView.setOnClickListener(null);
        fanhuiBtnView = null;
    }
}
