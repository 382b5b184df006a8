/*
 * Binds the name EditText of WifiQitaActivity to nameEdit after the base binding runs, and nulls
 * it on unbind; the lookup throws if the id is missing or the view is not an EditText.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class WifiQitaActivity_ViewBinding<T extends WifiQitaActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public WifiQitaActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.nameEdit = null;
    }
}
