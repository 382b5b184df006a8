/*
 * Binds ChooseBaseActivity's annotated fields and click handlers to views in the given root. The
 * constructor looks up each view by id, casts it, stores it into the target's field and, for the
 * two checkboxes and two rows, attaches a listener that calls the matching handler. unbind()
 * reverses this by nulling every field and detaching those four listeners. It must run only once,
 * since it dereferences the stored views.
 */
package selraro.npay.com.tunionbase.activity.baseactivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseBaseActivity_ViewBinding<T extends ChooseBaseActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * The four clickable views are kept so that unbind() can remove their listeners.
     */
    private View view2131230927;
    private View view2131230928;
    private View view2131231444;
    private View view2131231446;

    @UiThread
    public ChooseBaseActivity_ViewBinding(final T target, View source) {
        // The base binding handles the fields declared in BaseActivity before this class binds its
        // own.
        super(target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
        target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
        view2131230927 = view;
        // ButterKnife's debouncing listener suppresses a second click arriving while one is still
        // being handled, so the handler is not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setChecktv_1();
            }
        });

        view = Utils.findRequiredView(source, R.id.checktv_2, "field 'checktv_2' and method 'setChecktv_2'");
        target.checktv_2 = Utils.castView(view, R.id.checktv_2, "field 'checktv_2'", CheckedTextView.class);
        view2131230928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setChecktv_2();
            }
        });
        // Views without click handlers are found and cast in one step and are not kept for
        // unbinding.
        target.lin_line = Utils.findRequiredViewAsType(source, R.id.lin_line, "field 'lin_line'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'lin1'");
        target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
        view2131231444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.lin1();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'lin2'");
        target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
        view2131231446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.lin2();
            }
        });

        target.lin11 = Utils.findRequiredViewAsType(source, R.id.lin11, "field 'lin11'", LinearLayout.class);
        target.lin22 = Utils.findRequiredViewAsType(source, R.id.lin22, "field 'lin22'", LinearLayout.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
        target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
        target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy of the target is taken before super.unbind(), so the clearing below does
        // not depend on this.target afterwards.
        T target = this.target;
        super.unbind();
        target.checktv_1 = null;
        target.checktv_2 = null;
        target.lin_line = null;
        target.lin1 = null;
        target.lin2 = null;
        target.lin11 = null;
        target.lin22 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.tv21 = null;
        target.tv22 = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131230927.setOnClickListener(null);
        view2131230927 = null;
        view2131230928.setOnClickListener(null);
        view2131230928 = null;
        view2131231444.setOnClickListener(null);
        view2131231444 = null;
        view2131231446.setOnClickListener(null);
        view2131231446 = null;
    }
}
