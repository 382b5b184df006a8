/*
 * Connects ShopShowSettingActivity's annotated fields to views in the layout and sends clicks on
 * the head, name and intro rows to headsetting, namesetting and introsetting. Each clickable row
 * view is kept in a field so that unbind can remove its listener. unbind clears all six target
 * fields and all three listeners. findRequiredView throws when an id has no view in the layout,
 * using the description string in its message.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShopShowSettingActivity_ViewBinding<T extends ShopShowSettingActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The three clickable row views, kept only so unbind can detach their listeners.
     */
    private View view2131231816;
    private View view2131231821;
    private View view2131231817;

    @UiThread
    public ShopShowSettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.shop_show_setting_head, "field 'shop_show_setting_head' and method 'headsetting'");
        target.shop_show_setting_head = Utils.castView(view, R.id.shop_show_setting_head, "field 'shop_show_setting_head'", RelativeLayout.class);
        view2131231816 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headsetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_show_setting_name, "field 'shop_show_setting_name' and method 'namesetting'");
        target.shop_show_setting_name = Utils.castView(view, R.id.shop_show_setting_name, "field 'shop_show_setting_name'", RelativeLayout.class);
        view2131231821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.namesetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_show_setting_intro, "field 'shop_show_setting_intro' and method 'introsetting'");
        target.shop_show_setting_intro = Utils.castView(view, R.id.shop_show_setting_intro, "field 'shop_show_setting_intro'", RelativeLayout.class);
        view2131231817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.introsetting();
            }
        });
        // These views only display data, so they are looked up and cast with no listener attached.
        target.shop_show_setting_name_tv = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_name_tv, "field 'shop_show_setting_name_tv'", TextView.class);
        target.shop_show_setting_intro_tv = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_intro_tv, "field 'shop_show_setting_intro_tv'", TextView.class);
        target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        ShopShowSettingActivity target = (ShopShowSettingActivity) this.target;
        super.unbind();

        // Nulls every bound field so the activity holds no view references after unbinding.
        target.shop_show_setting_head = null;
        target.shop_show_setting_name = null;
        target.shop_show_setting_intro = null;
        target.shop_show_setting_name_tv = null;
        target.shop_show_setting_intro_tv = null;
        target.shopImage = null;

        // Each listener is removed before its stored view is dropped, so the row no longer calls
        // into the activity.
        view2131231816.setOnClickListener(null);
        view2131231816 = null;
        view2131231821.setOnClickListener(null);
        view2131231821 = null;
        view2131231817.setOnClickListener(null);
        view2131231817 = null;
    }
}
