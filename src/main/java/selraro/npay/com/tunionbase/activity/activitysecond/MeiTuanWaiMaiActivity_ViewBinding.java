/*
 * Binds the activity's layout views into its fields by resource id and routes clicks on the two
 * button views to the activity methods of the same names, through debouncing listeners. The
 * constructor fills every field once, and unbind later detaches both click listeners and nulls the
 * fields, so the activity must not touch these views after unbinding.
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

public class MeiTuanWaiMaiActivity_ViewBinding<T extends MeiTuanWaiMaiActivity> extends BaseActivity_ViewBinding<T> {
    private View guanlianBtnView;
    private View jiechuBtnView;

    @UiThread
    public MeiTuanWaiMaiActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        // The required-view lookups fail fast with an error naming the field if the id is missing
        // from the inflated layout, rather than leaving a null field.
        View view = Utils.findRequiredView(source, R.id.guanlian_btn, "field 'guanlian_btn' and method 'guanlian_btn'");
        target.guanlian_btn = Utils.castView(view, R.id.guanlian_btn, "field 'guanlian_btn'", TextView.class);
        // The raw view is kept here so unbind can still remove its listener after the activity's
        // field has been nulled.
        guanlianBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.guanlian_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.jiechu_btn, "field 'jiechu_btn' and method 'jiechu_btn'");
        target.jiechu_btn = Utils.castView(view, R.id.jiechu_btn, "field 'jiechu_btn'", TextView.class);
        jiechuBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jiechu_btn();
            }
        });
        target.jieduan_btn = Utils.findRequiredViewAsType(source, R.id.jieduan_btn, "field 'jieduan_btn'", TextView.class);
        target.no_date_lin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'no_date_lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so the clearing below does not
        // depend on the base class's own target field.
        T target = this.target;

        super.unbind();
        target.lin = null;
        target.guanlian_btn = null;
        target.jiechu_btn = null;
        target.jieduan_btn = null;
        target.no_date_lin = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        guanlianBtnView.setOnClickListener(null);
        guanlianBtnView = null;
        jiechuBtnView.setOnClickListener(null);
        jiechuBtnView = null;
    }
}
