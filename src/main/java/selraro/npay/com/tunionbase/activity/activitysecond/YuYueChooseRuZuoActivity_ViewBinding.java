/*
 * Finds linlin, sureBtn and no_date_lin in the source view of a YuYueChooseRuZuoActivity and sends
 * debounced sure_btn clicks to sure(). The button view is kept in a field so unbind() can remove
 * its listener after clearing the target's fields.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YuYueChooseRuZuoActivity_ViewBinding<T extends YuYueChooseRuZuoActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131231888;

    @UiThread
    public YuYueChooseRuZuoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sure'");
        target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
        view2131231888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
        target.no_date_lin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'no_date_lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.linlin = null;
        target.sureBtn = null;
        target.no_date_lin = null;

        // The listener captures target. It is removed before the reference is dropped, so the
        // button keeps no path back to the activity.
        view2131231888.setOnClickListener(null);
        view2131231888 = null;
    }
}
