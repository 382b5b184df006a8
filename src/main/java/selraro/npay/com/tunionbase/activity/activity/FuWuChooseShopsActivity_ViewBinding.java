/*
 * Binds the lin container to FuWuChooseShopsActivity.lin when the binding is constructed. unbind
 * clears that field after the base class unbinds. findRequiredViewAsType throws if the layout has
 * no view with that id.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class FuWuChooseShopsActivity_ViewBinding<T extends FuWuChooseShopsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public FuWuChooseShopsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.lin = null;
    }
}
