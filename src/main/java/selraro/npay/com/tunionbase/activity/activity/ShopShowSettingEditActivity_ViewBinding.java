/*
 * Connects ShopShowSettingEditActivity's six annotated fields to layout views and sends clicks on
 * the clear row to delete(). unbind nulls all six fields and removes that one listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShopShowSettingEditActivity_ViewBinding<T extends ShopShowSettingEditActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The clear row view, kept so unbind can detach its listener.
     */
    private View view2131231813;

    @UiThread
    public ShopShowSettingEditActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.shop_show_setting_edit = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_edit, "field 'shop_show_setting_edit'", EditText.class);
        target.shop_show_setting_intro_edit = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_intro_edit, "field 'shop_show_setting_intro_edit'", EditText.class);
        target.shop_show_setting_edit_rl = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_edit_rl, "field 'shop_show_setting_edit_rl'", RelativeLayout.class);
        View view;
        // Only the clear row gets a click handler; the other views are just looked up and cast.
        view = Utils.findRequiredView(source, R.id.shop_setting_edit_delete, "field 'shop_setting_edit_delete' and method 'delete'");
        target.shop_setting_edit_delete = Utils.castView(view, R.id.shop_setting_edit_delete, "field 'shop_setting_edit_delete'", RelativeLayout.class);
        view2131231813 = view;
        // Repeat clicks that arrive before the previous one has been handled are dropped by
        // DebouncingOnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        target.qunfa_zishu = Utils.findRequiredViewAsType(source, R.id.qunfa_zishu, "field 'qunfa_zishu'", TextView.class);
        target.shop_show_setting_intro_re = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_intro_re, "field 'shop_show_setting_intro_re'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ShopShowSettingEditActivity target = (ShopShowSettingEditActivity) this.target;
        super.unbind();

        // Clearing the fields leaves the activity holding no view references after unbinding.
        target.shop_show_setting_edit = null;
        target.shop_show_setting_intro_edit = null;
        target.shop_show_setting_edit_rl = null;
        target.shop_setting_edit_delete = null;
        target.qunfa_zishu = null;
        target.shop_show_setting_intro_re = null;

        // The listener is removed before the stored view is dropped, so the clear row no longer
        // calls delete().
        view2131231813.setOnClickListener(null);
        view2131231813 = null;
    }
}
