/*
 * Connects the activity's bound fields to views in the given source and routes clicks on
 * guanlian_btn to add_goods_btn through a debouncing listener; unbind() releases those references
 * and the listener.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ERPGuanLianGoodsActivity_ViewBinding<T extends ERPGuanLianGoodsActivity> extends BaseActivity_ViewBinding<T> {
    private View guanlianBtnView;

    @UiThread
    public ERPGuanLianGoodsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.item_lin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'item_lin'", LinearLayout.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        // One lookup serves both the field and the click handler, and the view is kept in
        // guanlianBtnView so unbind can detach the listener.
        View guanlianView = Utils.findRequiredView(source, R.id.guanlian_btn, "field 'guanlian_btn' and method 'add_goods_btn'");
        target.guanlian_btn = Utils.castView(guanlianView, R.id.guanlian_btn, "field 'guanlian_btn'", TextView.class);
        guanlianBtnView = guanlianView;
        guanlianView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.add_goods_btn();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, and that local is what the
        // following lines clear.
        T target = this.target;
        super.unbind();

        target.item_lin = null;
        target.name_tv = null;
        target.guanlian_btn = null;

        guanlianBtnView.setOnClickListener(null);
        guanlianBtnView = null;
    }
}
