/*
 * Looks up a YuYueActivity's views inside the source view, stores them in the target's fields, and
 * attaches debounced click listeners that send clicks on five views to target methods. Each
 * clickable view is also kept in a private field so that unbind() can later detach its listener.
 * unbind() then clears every field the constructor set. The constructor must have run first,
 * because unbind() dereferences those kept views.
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

/**
 * T is bounded by YuYueActivity, so the fields and click methods used here resolve on that class
 * or any subclass of it.
 */
public class YuYueActivity_ViewBinding<T extends YuYueActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These hold the clickable views found in the constructor. unbind() needs them to remove their
     * listeners, and setting_btn can only be reached this way because no target field holds it.
     */
    private View view2131231503;
    private View view2131231666;
    private View view2131231646;
    private View view2131231647;
    private View view2131231768;

    @UiThread
    public YuYueActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from source or has another type. A layout mismatch therefore fails at bind time
        // rather than leaving a null behind.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.noDateLin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'noDateLin'", LinearLayout.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast. The same reference can then be assigned to the target and kept here for unbinding.
        View view = Utils.findRequiredView(source, R.id.lishi_btn, "field 'lishiBtn' and method 'lishi_btn'");
        target.lishiBtn = Utils.castView(view, R.id.lishi_btn, "field 'lishiBtn'", TextView.class);
        view2131231503 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // lishi_btn() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lishi_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.quhao_btn, "field 'quhaoBtn' and method 'setQuhaoBtn'");
        target.quhaoBtn = Utils.castView(view, R.id.quhao_btn, "field 'quhaoBtn'", TextView.class);
        view2131231666 = view;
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
        target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
        target.redPointImg = Utils.findRequiredViewAsType(source, R.id.redPointImg, "field 'redPointImg'", ImageView.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        // v1 and v2 are bound as plain Views with no cast, so any view type under those ids fits.
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        view = Utils.findRequiredView(source, R.id.q1, "field 'q1' and method 'q1'");
        target.q1 = Utils.castView(view, R.id.q1, "field 'q1'", LinearLayout.class);
        view2131231646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.q1();
            }
        });
        view = Utils.findRequiredView(source, R.id.q2, "field 'q2' and method 'q2'");
        target.q2 = Utils.castView(view, R.id.q2, "field 'q2'", LinearLayout.class);
        view2131231647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.q2();
            }
        });
        // setting_btn is bound only for its click. No target field receives it, so this kept
        // reference is the only handle for removing its listener.
        view = Utils.findRequiredView(source, R.id.setting_btn, "method 'setting_btn'");
        view2131231768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting_btn();
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the clearing below does not depend
        // on what the base class leaves in this.target.
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
        target.noDateLin = null;
        target.lishiBtn = null;
        target.quhaoBtn = null;
        target.beijing = null;
        target.lin = null;
        target.sc = null;
        target.xiala_view = null;
        target.linlin = null;
        target.redPointImg = null;
        target.t1 = null;
        target.v1 = null;
        target.t2 = null;
        target.v2 = null;
        target.q1 = null;
        target.q2 = null;

        // Each anonymous listener captures target. Removing the listeners before dropping the
        // references means no view keeps a path back to the activity.
        view2131231503.setOnClickListener(null);
        view2131231503 = null;
        view2131231666.setOnClickListener(null);
        view2131231666 = null;
        view2131231646.setOnClickListener(null);
        view2131231646 = null;
        view2131231647.setOnClickListener(null);
        view2131231647 = null;
        view2131231768.setOnClickListener(null);
        view2131231768 = null;
    }
}
