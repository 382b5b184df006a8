/*
 * Binds LiShiJiLuActivity's views: lin4 and selectBtn are found, cast and given debounced click
 * listeners that call chooseShops and time1Click, while tv7 and time1 are plain required lookups.
 * unbind nulls the four fields and detaches both listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class LiShiJiLuActivity_ViewBinding<T extends LiShiJiLuActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener from lin4; the next field does the same for
     * selectBtn.
     */
    private View view2131231453;
    private View view2131231756;

    @UiThread
    public LiShiJiLuActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
        target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
        view2131231453 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
        // the chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseShops();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
        target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
        view2131231756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time1Click();
            }
        });
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.lin4 = null;
        target.selectBtn = null;
        target.tv7 = null;
        target.time1 = null;

        // Removing the listeners drops the anonymous listeners' references to the target activity.
        view2131231453.setOnClickListener(null);
        view2131231453 = null;
        view2131231756.setOnClickListener(null);
        view2131231756 = null;
    }
}
