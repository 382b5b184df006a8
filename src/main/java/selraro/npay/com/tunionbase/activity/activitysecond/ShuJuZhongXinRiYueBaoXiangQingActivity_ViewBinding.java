/*
 * Binds the detail screen's eight views from the layout to their fields on a
 * ShuJuZhongXinRiYueBaoXiangQingActivity, and each lookup fails if its id is absent. unbind sets
 * the same eight fields back to null. No click handlers are bound here; the activity attaches its
 * own listeners in code.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuJuZhongXinRiYueBaoXiangQingActivity_ViewBinding<T extends ShuJuZhongXinRiYueBaoXiangQingActivity>
        extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ShuJuZhongXinRiYueBaoXiangQingActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.xiala_view = Utils.findRequiredViewAsType(source, R.id.xiala_view, "field 'xiala_view'", ImageView.class);
        target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", FrameLayout.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The field is named bar while its layout id is myProgressBar, so the error text names the
        // field, not the id.
        target.bar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'bar'", ProgressBar.class);
        target.week_tv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'week_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() so the nulling below still has an
        // object to write to.
        T target = this.target;
        super.unbind();

        target.xiala_view = null;
        target.beijing = null;
        target.lin = null;
        target.sc = null;
        target.tv1 = null;
        target.webView = null;
        target.bar = null;
        target.week_tv = null;
    }
}
