/*
 * Binds the first checkout screen's views to the activity's fields and routes three button clicks
 * to the activity's same-named methods. The constructor looks up every required view in the source
 * view and assigns it to the target. For the three clickable views it also keeps the view and
 * installs a Butter Knife debouncing listener. unbind() reverses this by nulling the target's
 * fields and detaching those three listeners, so it must run after the constructor has completed.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * The type parameter lets subclasses of ShouQianFirstActivity reuse this binding, because every
 * access goes through T. The base binding handles whatever views BaseActivity itself declares.
 */
public class ShouQianFirstActivity_ViewBinding<T extends ShouQianFirstActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Views that got click listeners are kept here, separate from the target's fields, so unbind()
     * can detach the listeners even after those fields are nulled.
     */
    private View huiyuandengluBtnView;
    private View huiyuantuichuBtnView;
    private View youhuiBtnView;

    @UiThread
    public ShouQianFirstActivity_ViewBinding(final T target, View source) {
        // The superclass binds first, so base-class views are in place before this screen's own
        // lookups run.
        super(target, source);

        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, if the id is missing from the layout or the view has a different class. A
        // layout change therefore fails at bind time, not later with a NullPointerException.
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.lin_11 = Utils.findRequiredViewAsType(source, R.id.lin_11, "field 'lin_11'", LinearLayout
                .class);
        View view;
        // The lookup is split into findRequiredView and castView because this view serves both as
        // a field and as a click source. The description string names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.huiyuandenglu_btn, "field 'huiyuandenglu_btn' and method " +
                "'huiyuandenglu_btn'");
        target.huiyuandenglu_btn = Utils.castView(view, R.id.huiyuandenglu_btn, "field 'huiyuandenglu_btn'", TextView
                .class);
        huiyuandengluBtnView = view;
        // The listener holds the final target, so clicks call the activity's handler. The
        // debouncing base drops a click that arrives before the previous click's re-enable has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.huiyuandenglu_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.huiyuantuichu_btn, "field 'huiyuantuichu_btn' and method " +
                "'huiyuantuichu_btn'");
        target.huiyuantuichu_btn = Utils.castView(view, R.id.huiyuantuichu_btn, "field 'huiyuantuichu_btn'", TextView
                .class);
        huiyuantuichuBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.huiyuantuichu_btn();
            }
        });
        target.denglu_lin = Utils.findRequiredViewAsType(source, R.id.denglu_lin, "field 'denglu_lin'",
                FrameLayout.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView
                .class);
        target.vip_price_1 = Utils.findRequiredViewAsType(source, R.id.vip_price_1, "field 'vip_price_1'",
                TextView.class);
        target.vip_price_2 = Utils.findRequiredViewAsType(source, R.id.vip_price_2, "field 'vip_price_2'",
                TextView.class);
        target.vip_price_3 = Utils.findRequiredViewAsType(source, R.id.vip_price_3, "field 'vip_price_3'",
                TextView.class);
        target.vip_price_4 = Utils.findRequiredViewAsType(source, R.id.vip_price_4, "field 'vip_price_4'",
                TextView.class);
        target.vip_price_5 = Utils.findRequiredViewAsType(source, R.id.vip_price_5, "field 'vip_price_5'",
                TextView.class);
        // youhui_btn is cast to FrameLayout, not TextView, so the activity's field must be
        // declared with a compatible type.
        view = Utils.findRequiredView(source, R.id.youhui_btn, "field 'youhui_btn' and method 'youhui_btn'");
        target.youhui_btn = Utils.castView(view, R.id.youhui_btn, "field 'youhui_btn'", FrameLayout.class);
        youhuiBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.youhui_btn();
            }
        });
        target.price_before = Utils.findRequiredViewAsType(source, R.id.price_before, "field " +
                "'price_before'", TextView.class);
        target.chang_price_btn = Utils.findRequiredViewAsType(source, R.id.chang_price_btn, "field " +
                "'chang_price_btn'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), so these fields can still be cleared
        // even if the base binding drops its own reference.
        T target = this.target;

        super.unbind();
        target.lin = null;
        target.price = null;
        target.lin_11 = null;
        target.huiyuandenglu_btn = null;
        target.huiyuantuichu_btn = null;
        target.denglu_lin = null;
        target.sure_btn = null;
        target.vip_price_1 = null;
        target.vip_price_2 = null;
        target.vip_price_3 = null;
        target.vip_price_4 = null;
        target.vip_price_5 = null;
        target.youhui_btn = null;
        target.price_before = null;
        target.chang_price_btn = null;

        // Clearing the listeners releases the anonymous classes that capture target. After this
        // the view fields are null, so unbind() is meant to be called once.
        huiyuandengluBtnView.setOnClickListener(null);
        huiyuandengluBtnView = null;
        huiyuantuichuBtnView.setOnClickListener(null);
        huiyuantuichuBtnView = null;
        youhuiBtnView.setOnClickListener(null);
        youhuiBtnView = null;
    }
}
