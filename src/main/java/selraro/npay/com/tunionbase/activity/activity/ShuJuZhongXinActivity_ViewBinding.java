/*
 * Binds the data-center screen's views from its layout onto fields of the target activity and
 * wires two clickable views to the activity's handlers. The constructor looks up each required
 * view by id, casts it to its expected type, and keeps the two click sources. This lets unbind
 * detach their listeners after clearing the fields that the base binding does not handle.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuJuZhongXinActivity_ViewBinding<T extends ShuJuZhongXinActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the listener that the constructor sets on this view.
     */
    private View lin4ClickView;
    private View selectBtnClickView;

    @UiThread
    public ShuJuZhongXinActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        View lin4 = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
        target.lin4 = Utils.castView(lin4, R.id.lin4, "field 'lin4'", LinearLayout.class);
        lin4ClickView = lin4;
        // The debouncing listener drops a second click that arrives right after the first, so a
        // double tap does not run chooseShops twice.
        lin4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseShops();
            }
        });
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        View selectBtn = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
        target.selectBtn = Utils.castView(selectBtn, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
        selectBtnClickView = selectBtn;
        selectBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time1Click();
            }
        });
        target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind runs, and used for all the clearing steps that
        // follow.
        T target = this.target;

        super.unbind();

        target.webView = null;
        target.lin4 = null;
        target.tv7 = null;
        target.selectBtn = null;
        target.time1 = null;

        // Clearing the listeners matters because each anonymous listener captures target, which
        // would otherwise stay reachable through the views.
        lin4ClickView.setOnClickListener(null);
        lin4ClickView = null;
        selectBtnClickView.setOnClickListener(null);
        selectBtnClickView = null;
    }
}
