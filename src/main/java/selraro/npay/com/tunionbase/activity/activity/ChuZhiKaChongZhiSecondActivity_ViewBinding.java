/*
 * Butter Knife view binding for ChuZhiKaChongZhiSecondActivity. The constructor runs the base
 * binding, then finds the required linlin LinearLayout in source and stores it on the target.
 * unbind() runs the base unbind, then clears that field.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChuZhiKaChongZhiSecondActivity_ViewBinding<T extends ChuZhiKaChongZhiSecondActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ChuZhiKaChongZhiSecondActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.linlin = null;
    }
}
