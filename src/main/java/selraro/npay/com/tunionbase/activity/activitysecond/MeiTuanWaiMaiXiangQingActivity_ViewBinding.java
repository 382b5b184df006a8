/*
 * Binds five views from the detail layout into the activity's fields; the time1 field comes from
 * the id time_1. It routes taps on selectBtn to time1Click through a debouncing listener. unbind
 * nulls those fields and detaches the listener, after which the activity must not use these views.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MeiTuanWaiMaiXiangQingActivity_ViewBinding<T extends MeiTuanWaiMaiXiangQingActivity> extends BaseActivity_ViewBinding<T> {
    private View selectBtnView;

    @UiThread
    public MeiTuanWaiMaiXiangQingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.lin4 = Utils.findRequiredViewAsType(source, R.id.lin4, "field 'lin4'", LinearLayout.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
        target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
        // The view is held separately so its listener can be removed in unbind after
        // target.selectBtn is cleared.
        selectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time1Click();
            }
        });
        target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so the nulling below uses the activity captured
        // at binding time.
        T target = this.target;

        super.unbind();
        target.lin4 = null;
        target.tv7 = null;
        target.selectBtn = null;
        target.time1 = null;
        target.lin = null;

        selectBtnView.setOnClickListener(null);
        selectBtnView = null;
    }
}
