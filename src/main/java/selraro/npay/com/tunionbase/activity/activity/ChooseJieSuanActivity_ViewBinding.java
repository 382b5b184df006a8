/*
 * Connects ChooseJieSuanActivity to its layout. The rows lin1, lin2 and lin3 are bound and given
 * click listeners that call the activity's lin1(), lin2() and lin3(). The icons img1–img3, texts
 * tv1–tv3 and frames fram1–fram3 are bound as plain fields. The constructor runs on the UI thread
 * after the base binding. unbind nulls all twelve fields and detaches the three row listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseJieSuanActivity_ViewBinding<T extends ChooseJieSuanActivity> extends BaseActivity_ViewBinding<T> {
    private View lin1View;
    private View lin2View;
    private View lin3View;

    @UiThread
    public ChooseJieSuanActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each clickable row is looked up with findRequiredView and then cast separately. The view
        // is kept in lin1View so unbind can remove its listener. A missing id or a wrong type
        // throws, quoting the given description.
        View view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'lin1'");
        target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
        lin1View = view;
        // The listener is debounced, so a quick second tap on any debounced view is dropped and
        // the row handler runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin1();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'lin2'");
        target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
        lin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin2();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'lin3'");
        target.lin3 = Utils.castView(view, R.id.lin3, "field 'lin3'", LinearLayout.class);
        lin3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin3();
            }
        });
        // Views without click handlers use findRequiredViewAsType, which does the lookup and cast
        // in one call and keeps no extra reference.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.fram1 = Utils.findRequiredViewAsType(source, R.id.fram1, "field 'fram1'", LinearLayout.class);
        target.fram2 = Utils.findRequiredViewAsType(source, R.id.fram2, "field 'fram2'", LinearLayout.class);
        target.fram3 = Utils.findRequiredViewAsType(source, R.id.fram3, "field 'fram3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the fields below can be cleared whatever the
        // base class resets.
        T target = this.target;

        super.unbind();

        target.lin1 = null;
        target.lin2 = null;
        target.lin3 = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.fram1 = null;
        target.fram2 = null;
        target.fram3 = null;

        // Detaching the listeners stops the kept row views from calling lin1()–lin3() after
        // unbind. A second unbind would dereference the already nulled lin1View.
        lin1View.setOnClickListener(null);
        lin1View = null;
        lin2View.setOnClickListener(null);
        lin2View = null;
        lin3View.setOnClickListener(null);
        lin3View = null;
    }
}
