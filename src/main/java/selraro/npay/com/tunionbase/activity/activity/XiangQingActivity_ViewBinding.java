/*
 * Butter Knife binding for XiangQingActivity. After the base binding runs, it looks up lin and
 * button_lin as LinearLayout, and fenshu, tvtvtv and jiezhangBtn as TextView, in source. It stores
 * them on the activity, and unbind nulls all five.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class XiangQingActivity_ViewBinding<T extends XiangQingActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public XiangQingActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws, naming the field, if the id is absent or its view has a different
        // type.
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
        target.tvtvtv = Utils.findRequiredViewAsType(source, R.id.tvtvtv, "field 'tvtvtv'", TextView.class);
        target.button_lin = Utils.findRequiredViewAsType(source, R.id.button_lin, "field 'button_lin'", LinearLayout.class);
        target.jiezhangBtn = Utils.findRequiredViewAsType(source, R.id.jiezhangBtn, "field 'jiezhangBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        // Held locally so the five fields can still be cleared through it after super.unbind().
        T target = this.target;

        super.unbind();
        target.lin = null;
        target.fenshu = null;
        target.tvtvtv = null;
        target.button_lin = null;
        target.jiezhangBtn = null;
    }
}
