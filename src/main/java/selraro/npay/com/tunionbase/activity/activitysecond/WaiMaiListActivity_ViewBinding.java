/*
 * Binds the activity's four tab labels, underline views and tab buttons from the layout, links
 * each button's click to the matching tab method, and undoes all of this on unbind. Every lookup
 * is required, so a missing or wrongly typed view fails while the binding is built. The base
 * binding is set up first for the parent class's views. Clicks go through ButterKnife's debouncing
 * listener, which drops rapid repeat clicks.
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

public class WaiMaiListActivity_ViewBinding<T extends WaiMaiListActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listeners installed here.
     */
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;

    @UiThread
    public WaiMaiListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
        // One view serves both as the field and as the click source. Finding and casting are
        // separate steps so that an error message names both uses.
        View view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'btn1'");
        target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", LinearLayout.class);
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn1();
            }
        });
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.vi2 = Utils.findRequiredView(source, R.id.vi2, "field 'vi2'");
        view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'btn2'");
        target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", LinearLayout.class);
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn2();
            }
        });
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.vi3 = Utils.findRequiredView(source, R.id.vi3, "field 'vi3'");
        view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'btn3'");
        target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", LinearLayout.class);
        btn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn3();
            }
        });
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.vi4 = Utils.findRequiredView(source, R.id.vi4, "field 'vi4'");
        view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'btn4'");
        target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", LinearLayout.class);
        btn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn4();
            }
        });
    }

    /**
     * Reads target before the base unbind runs, then nulls every bound field and removes each
     * click listener so the views stop referencing the activity.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tv1 = null;
        target.vi1 = null;
        target.btn1 = null;
        target.tv2 = null;
        target.vi2 = null;
        target.btn2 = null;
        target.tv3 = null;
        target.vi3 = null;
        target.btn3 = null;
        target.tv4 = null;
        target.vi4 = null;
        target.btn4 = null;

        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;
    }
}
