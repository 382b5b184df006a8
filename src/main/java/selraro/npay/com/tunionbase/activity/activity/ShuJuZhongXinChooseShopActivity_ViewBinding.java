/*
 * Binds the shop picker's lin container from its layout onto the target activity. On unbind it
 * clears that field after the base binding's own unbind. No click listeners are attached here.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuJuZhongXinChooseShopActivity_ViewBinding<T extends ShuJuZhongXinChooseShopActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ShuJuZhongXinChooseShopActivity_ViewBinding(T target, View source) {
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
