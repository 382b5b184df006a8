/*
 * Looks up the required LinearLayouts lin_1 and lin_2 in the source view and stores them in a
 * LeiMuSelectActivity's lin1 and lin2 after the base binding, and unbind releases them again.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class LeiMuSelectActivity_ViewBinding<T extends LeiMuSelectActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LeiMuSelectActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin1'", LinearLayout.class);
        target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind so the nulling below still
        // reaches the instance bound in the constructor.
        T target = this.target;
        super.unbind();
        target.lin1 = null;
        target.lin2 = null;
    }
}
