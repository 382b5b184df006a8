/*
 * Connects JiaoYiFragment's annotated fields and click methods to views found in the inflated
 * layout. The constructor looks up each id in source, casts it to the expected type and stores it
 * on the target. lin4 and selectBtn also get debouncing click listeners that call chooseShops and
 * time1Click. unbind nulls every field, removes both listeners and clears target, so a second call
 * throws IllegalStateException.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class JiaoYiFragment_ViewBinding<T extends JiaoYiFragment> implements Unbinder {
    protected T target;


    /**
     * Kept only so that unbind can remove the listeners set on these two views.
     */
    private View lin4View;
    private View selectBtnView;
    @UiThread
    public JiaoYiFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or has
        // the wrong type.
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
        target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
        lin4View = view;
        // The debouncing listener suppresses rapid repeat clicks, so chooseShops does not start
        // the activity twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseShops();
            }
        });
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
        target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
        selectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.time1Click();
            }
        });
        target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.lin4 = null;
        target.tv7 = null;
        target.selectBtn = null;
        target.time1 = null;

        // Removing the listeners drops their hold on target, which each anonymous listener
        // captures.
        lin4View.setOnClickListener(null);
        lin4View = null;
        selectBtnView.setOnClickListener(null);
        selectBtnView = null;

        this.target = null;
    }
}
