/*
 * Binds KongZhiTaiFragment's views and click methods from an inflated layout. The constructor
 * finds each id in source and stores the cast view on the target. lin, sc, beijing,
 * waimai_message_point and waimai_lin are plain fields. no_date_lin, waimai_btn, diandan_btn,
 * lishi_btn and jinri_btn are also kept here and get debouncing listeners that call target
 * methods. unbind nulls all ten fields, removes the five listeners and clears target, so only the
 * first call succeeds.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

public class KongZhiTaiFragment_ViewBinding<T extends KongZhiTaiFragment> implements Unbinder {
    protected T target;

    /**
     * One reference per clickable view, held only so that unbind can remove that view's listener.
     */
    private View no_date_linView;
    private View waimai_btnView;
    private View diandan_btnView;
    private View lishi_btnView;
    private View jinri_btnView;

    @UiThread
    public KongZhiTaiFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired calls raise an error naming the field when an id is absent or its view
        // has another type, so a layout change surfaces when the fragment binds.
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'"
                , LinearLayout.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'"
                , ScrollView.class);
        target.beijing = Utils.findRequiredViewAsType(source,
                R.id.beijing, "field 'beijing'",FrameLayout.class);
        View view;
        // The view is fetched once and then both cast into the field and given the click listener,
        // so field and listener share the same instance.
        view = Utils.findRequiredView(source, R.id.no_date_lin,
                "field 'no_date_lin' and method 'no_date_lin'");
        target.no_date_lin = Utils.castView(view, R.id.no_date_lin,
                "field 'no_date_lin'", LinearLayout.class);
        no_date_linView = view;
        // Debouncing drops quick repeat taps, so one gesture calls no_date_lin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.no_date_lin();
            }
        });
        view = Utils.findRequiredView(source, R.id.waimai_btn,
                "field 'waimai_btn' and method 'waimai_btn'");
        target.waimai_btn = Utils.castView(view, R.id.waimai_btn,
                "field 'waimai_btn'",TextView.class);
        waimai_btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.waimai_btn();
            }
        });
        target.waimai_message_point = Utils.findRequiredViewAsType(source,
                R.id.waimai_message_point, "field 'waimai_message_point'",
                MsgView.class);
        // This is the one handler whose method name differs from its field: diandan_btn calls
        // diandan.
        view = Utils.findRequiredView(source, R.id.diandan_btn,
                "field 'diandan_btn' and method 'diandan'");
        target.diandan_btn = Utils.castView(view, R.id.diandan_btn,
                "field 'diandan_btn'",TextView.class);
        diandan_btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.diandan();
            }
        });
        view = Utils.findRequiredView(source, R.id.lishi_btn,
                "field 'lishi_btn' and method 'lishi_btn'");
        target.lishi_btn = Utils.castView(view, R.id.lishi_btn,
                "field 'lishi_btn'",TextView.class);
        lishi_btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lishi_btn();
            }
        });
        // jinri_btn is the last clickable view, and its listener calls jinri_btn on the target.
        view = Utils.findRequiredView(source, R.id.jinri_btn,
                "field 'jinri_btn' and method 'jinri_btn'");
        target.jinri_btn = Utils.castView(view, R.id.jinri_btn,
                "field 'jinri_btn'",TextView.class);
        jinri_btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jinri_btn();
            }
        });
        // waimai_lin is bound without a listener, and waimai_message_point is a MsgView from the
        // tab layout library.
        target.waimai_lin = Utils.findRequiredViewAsType(source, R.id.waimai_lin, "field 'waimai_lin'",
                RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or one made after this binding was cleared, fails here before any field
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lin = null;
        target.sc = null;
        target.beijing = null;
        target.no_date_lin = null;
        target.waimai_btn = null;
        target.waimai_message_point = null;
        target.diandan_btn = null;
        target.lishi_btn = null;
        target.jinri_btn = null;
        target.waimai_lin = null;

        // Each anonymous listener captures target, so clearing them lets the fragment be released
        // while the views live on.
        no_date_linView.setOnClickListener(null);
        no_date_linView = null;
        waimai_btnView.setOnClickListener(null);
        waimai_btnView = null;
        diandan_btnView.setOnClickListener(null);
        diandan_btnView = null;
        lishi_btnView.setOnClickListener(null);
        lishi_btnView = null;
        jinri_btnView.setOnClickListener(null);
        jinri_btnView = null;

        this.target = null;
    }
}
