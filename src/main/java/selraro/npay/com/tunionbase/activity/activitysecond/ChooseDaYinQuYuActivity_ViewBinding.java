/*
 * Binds the lin container of ChooseDaYinQuYuActivity, which holds the region rows, and sets the
 * field back to null on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseDaYinQuYuActivity_ViewBinding<T extends ChooseDaYinQuYuActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ChooseDaYinQuYuActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        // Releasing the container lets the rows and their listeners be collected along with the
        // activity.
        target.lin = null;
    }
}
