/*
 * Binds FuWuSettingEditActivity's three view fields to views in the given source view and clears
 * them on unbind, after BaseActivity_ViewBinding has done its own part.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class FuWuSettingEditActivity_ViewBinding<T extends FuWuSettingEditActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public FuWuSettingEditActivity_ViewBinding(T target, View source) {
        // The base views are bound first. Each lookup below throws if the id is absent or the view
        // has another type, and the field name is quoted in the message.
        super(target, source);
        target.shop_show_setting_intro_edit = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_intro_edit, "field 'shop_show_setting_intro_edit'", EditText.class);
        target.qunfa_zishu = Utils.findRequiredViewAsType(source, R.id.qunfa_zishu, "field 'qunfa_zishu'", TextView.class);
        target.shop_show_setting_intro_re = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_intro_re, "field 'shop_show_setting_intro_re'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the fields below are nulled on that same
        // activity.
        T target = this.target;

        super.unbind();

        // Dropping these view references keeps the finished activity's views from being held
        // through its fields.
        target.shop_show_setting_intro_edit = null;
        target.qunfa_zishu = null;
        target.shop_show_setting_intro_re = null;
    }
}
