/*
 * Butter Knife binding for the date-mode screen. It looks up the three check views, casts them,
 * and routes their clicks to setChecktv_1, setChecktv_2 and setChecktv_3 through debouncing
 * listeners. It also binds the day-count field. Each clicked view is kept in a field so unbind can
 * detach its listener after the target's references are cleared.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YuYueRiQiSettingActivity_ViewBinding<T extends YuYueRiQiSettingActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These three fields hold the views that carry click listeners, so unbind can remove the
     * listeners.
     */
    private View view2131230927;
    private View view2131230928;
    private View view2131230929;

    @UiThread
    public YuYueRiQiSettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails at bind time if the id is absent. castView then checks the type,
        // and the two messages name the field and handler involved.
        view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
        target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
        view2131230927 = view;
        // Butter Knife's debouncing listener ignores further debounced clicks until the main
        // thread re-enables them, so two fast taps on different boxes run only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setChecktv_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.checktv_2, "field 'checktv_2' and method 'setChecktv_2'");
        target.checktv_2 = Utils.castView(view, R.id.checktv_2, "field 'checktv_2'", CheckedTextView.class);
        view2131230928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setChecktv_2();
            }
        });
        view = Utils.findRequiredView(source, R.id.checktv_3, "field 'checktv_3' and method 'setChecktv_3'");
        target.checktv_3 = Utils.castView(view, R.id.checktv_3, "field 'checktv_3'", CheckedTextView.class);
        view2131230929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setChecktv_3();
            }
        });
        // The day-count field has no click handler, so no view field is kept for it.
        target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.checktv_1 = null;
        target.checktv_2 = null;
        target.checktv_3 = null;
        target.ed = null;

        // Removing the listeners stops the views from calling into the target after unbind.
        // Nulling the fields lets the views and target be collected.
        view2131230927.setOnClickListener(null);
        view2131230927 = null;
        view2131230928.setOnClickListener(null);
        view2131230928 = null;
        view2131230929.setOnClickListener(null);
        view2131230929 = null;
    }
}
