/*
 * Binds the linlin container of ChooseDaPiaoPiaoJiActivity, where the printer rows are added, and
 * sets it back to null on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseDaPiaoPiaoJiActivity_ViewBinding<T extends ChooseDaPiaoPiaoJiActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ChooseDaPiaoPiaoJiActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        // Dropping the reference lets the view tree be collected once the activity is gone.
        target.linlin = null;
    }
}
