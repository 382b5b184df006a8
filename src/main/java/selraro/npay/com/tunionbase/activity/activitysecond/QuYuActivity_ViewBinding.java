/*
 * Binds QuYuActivity's two LinearLayout fields from the inflated view after the base binding has
 * run, and clears them on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class QuYuActivity_ViewBinding<T extends QuYuActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public QuYuActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The required lookup fails at bind time if the id is missing or is not a LinearLayout.
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Keeps the target in a local before the base unbind runs, so its fields can still be
        // cleared afterwards.
        T target = this.target;

        super.unbind();

        target.lin = null;
        target.lin3 = null;

    }
}
