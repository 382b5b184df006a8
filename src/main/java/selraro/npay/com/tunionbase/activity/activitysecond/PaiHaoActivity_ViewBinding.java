/*
 * Binds PaiHaoActivity's view fields to views found in the inflated layout, and wires six
 * clickable views to the activity's handler methods. The constructor looks up each view in source
 * by resource id and assigns it to the matching field on target. For each clickable view it also
 * keeps its own reference, so the listener can be detached later. unbind reverses this: it nulls
 * every bound field on target, then removes and drops the six stored listeners. super is called
 * first in both the constructor and unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class PaiHaoActivity_ViewBinding<T extends PaiHaoActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each of these six fields holds a view that got a click listener in the constructor. unbind
     * needs them to clear those listeners, because the matching target fields are nulled before
     * the listeners are removed.
     */
    private View viewLishiBtn;
    private View viewQuhaoBtn;
    private View viewQ1;
    private View viewQ2;
    private View viewQ3;
    private View viewQ4;

    @UiThread
    public PaiHaoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.noDateLin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'noDateLin'", LinearLayout.class);
        // The view is looked up untyped first because it serves both the lishiBtn field and the
        // lishi_btn click handler. The description string names both, so a failure message points
        // at each use.
        View view = Utils.findRequiredView(source, R.id.lishi_btn, "field 'lishiBtn' and method 'lishi_btn'");
        target.lishiBtn = Utils.castView(view, R.id.lishi_btn, "field 'lishiBtn'", TextView.class);
        viewLishiBtn = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // current one, so a fast double tap calls lishi_btn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lishi_btn();
            }
        });

        // view is reused for each clickable lookup. Its previous value is already saved in
        // viewLishiBtn, so overwriting it here loses nothing.
        view = Utils.findRequiredView(source, R.id.quhao_btn, "field 'quhaoBtn' and method 'setQuhaoBtn'");
        target.quhaoBtn = Utils.castView(view, R.id.quhao_btn, "field 'quhaoBtn'", TextView.class);
        viewQuhaoBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setQuhaoBtn();
            }
        });

        target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", FrameLayout.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
        target.xiala_view = Utils.findRequiredViewAsType(source, R.id.xiala_view, "field 'xiala_view'", ImageView.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.k1 = Utils.findRequiredViewAsType(source, R.id.k1, "field 'k1'", TextView.class);
        target.d1 = Utils.findRequiredViewAsType(source, R.id.d1, "field 'd1'", TextView.class);
        // v1 to v4 are bound with findRequiredView alone, so they are typed as plain View and no
        // castView type check runs.
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.k2 = Utils.findRequiredViewAsType(source, R.id.k2, "field 'k2'", TextView.class);
        target.d2 = Utils.findRequiredViewAsType(source, R.id.d2, "field 'd2'", TextView.class);
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
        target.k3 = Utils.findRequiredViewAsType(source, R.id.k3, "field 'k3'", TextView.class);
        target.d3 = Utils.findRequiredViewAsType(source, R.id.d3, "field 'd3'", TextView.class);
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
        target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
        target.k4 = Utils.findRequiredViewAsType(source, R.id.k4, "field 'k4'", TextView.class);
        target.d4 = Utils.findRequiredViewAsType(source, R.id.d4, "field 'd4'", TextView.class);
        target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
        // q1 to q4 follow the same pattern as lishiBtn: one lookup, a LinearLayout cast, a stored
        // reference and a debounced listener that calls the target method of the same name.
        view = Utils.findRequiredView(source, R.id.q1, "field 'q1' and method 'q1'");
        target.q1 = Utils.castView(view, R.id.q1, "field 'q1'", LinearLayout.class);
        viewQ1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.q1();
            }
        });

        view = Utils.findRequiredView(source, R.id.q2, "field 'q2' and method 'q2'");
        target.q2 = Utils.castView(view, R.id.q2, "field 'q2'", LinearLayout.class);
        viewQ2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.q2();
            }
        });

        view = Utils.findRequiredView(source, R.id.q3, "field 'q3' and method 'q3'");
        target.q3 = Utils.castView(view, R.id.q3, "field 'q3'", LinearLayout.class);
        viewQ3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.q3();
            }
        });

        view = Utils.findRequiredView(source, R.id.q4, "field 'q4' and method 'q4'");
        target.q4 = Utils.castView(view, R.id.q4, "field 'q4'", LinearLayout.class);
        viewQ4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.q4();
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is read into a local before super.unbind(), so the clearing below does not
        // rely on the base class's field after the base has run.
        T target = this.target;
        super.unbind();

        // Nulling every bound field lets the view hierarchy be released even while the activity
        // object is still referenced.
        target.recyclerView = null;
        target.noDateLin = null;
        target.lishiBtn = null;
        target.quhaoBtn = null;
        target.beijing = null;
        target.lin = null;
        target.sc = null;
        target.xiala_view = null;
        target.t1 = null;
        target.k1 = null;
        target.d1 = null;
        target.v1 = null;
        target.t2 = null;
        target.k2 = null;
        target.d2 = null;
        target.v2 = null;
        target.t3 = null;
        target.k3 = null;
        target.d3 = null;
        target.v3 = null;
        target.t4 = null;
        target.k4 = null;
        target.d4 = null;
        target.v4 = null;
        target.q1 = null;
        target.q2 = null;
        target.q3 = null;
        target.q4 = null;

        // Each anonymous listener holds target, so the listeners are removed as well as the
        // references dropped; otherwise a view that outlives the binding would keep the activity
        // reachable. Call unbind only once, because these fields are nulled here and used without
        // a null check.
        viewLishiBtn.setOnClickListener(null);
        viewLishiBtn = null;
        viewQuhaoBtn.setOnClickListener(null);
        viewQuhaoBtn = null;
        viewQ1.setOnClickListener(null);
        viewQ1 = null;
        viewQ2.setOnClickListener(null);
        viewQ2 = null;
        viewQ3.setOnClickListener(null);
        viewQ3 = null;
        viewQ4.setOnClickListener(null);
        viewQ4 = null;
    }
}
