/*
 * Connects DataProcessActivity's annotated fields and click methods to views from the inflated
 * layout. The constructor looks up each view in source and assigns it to the activity. It routes
 * clicks on xiala_view and viewspace to xialaView and spaceClick. unbind reverses this by clearing
 * the fields and removing those two listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DataProcessActivity_ViewBinding<T extends DataProcessActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Keeps the two click-bound views so unbind can detach their listeners.
     */
    private View view2131232204;
    private View view2131232129;

    @UiThread
    public DataProcessActivity_ViewBinding(final T target, View source) {
        // The base binding handles BaseActivity's own fields first.
        super(target, source);

        // findRequiredViewAsType throws when the id is absent or has another type; the quoted text
        // names the field in that error.
        target.date1 = Utils.findRequiredViewAsType(source, R.id.date_1, "field 'date1'", TextView.class);
        target.date2 = Utils.findRequiredViewAsType(source, R.id.date_2, "field 'date2'", TextView.class);
        target.date3 = Utils.findRequiredViewAsType(source, R.id.date_3, "field 'date3'", TextView.class);
        target.date4 = Utils.findRequiredViewAsType(source, R.id.date_4, "field 'date4'", TextView.class);
        target.date5 = Utils.findRequiredViewAsType(source, R.id.date_5, "field 'date5'", TextView.class);
        target.select_lin = Utils.findRequiredViewAsType(source, R.id.select_lin, "field 'select_lin'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.xiala_view, "field 'xiala_view' and method 'xialaView'");
        target.xiala_view = view;
        view2131232204 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
        // double tap reaches xialaView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.xialaView();
            }
        });
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.viewspace, "field 'viewspace' and method 'spaceClick'");
        target.viewspace = view;
        view2131232129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.spaceClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        // Base bindings are cleared first; then this class's fields are set to null so the
        // activity stops referring to the views.
        super.unbind();
        target.date1 = null;
        target.date2 = null;
        target.date3 = null;
        target.date4 = null;
        target.date5 = null;
        target.select_lin = null;
        target.xiala_view = null;
        target.sc = null;
        target.viewspace = null;

        // Each listener is removed before its view reference is dropped.
        view2131232204.setOnClickListener(null);
        view2131232204 = null;
        view2131232129.setOnClickListener(null);
        view2131232129 = null;
    }
}
