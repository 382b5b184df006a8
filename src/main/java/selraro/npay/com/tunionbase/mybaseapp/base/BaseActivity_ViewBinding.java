/*
 * ButterKnife binding for BaseActivity. The constructor finds each title-bar view by id in the
 * source view and assigns it to the activity's public fields, failing if a required view is
 * missing or has the wrong type. It also routes clicks on tv_left to finshActivity, and unbind
 * undoes all of this exactly once.
 */
package selraro.npay.com.tunionbase.mybaseapp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

/*
 * baseactivity子节点类的控件的实现
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {

    /**
     * Kept so unbind can still remove the click listener after the target's tv_left field has been
     * cleared.
     */
    private View tvLeftView;
    protected T target;

    @UiThread
    public BaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.layout_of_ancestor = Utils.findRequiredViewAsType(source, R.id.layout_of_ancestor, "field 'layout_of_ancestor'", LinearLayout.class);
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
        target.top_view_title = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'top_view_title'", RelativeLayout.class);
        target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'finshActivity'");
        target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
        tvLeftView = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap calls finshActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finshActivity();
            }
        });
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        // Bound as a plain View, so no cast or type check is needed.
        target.bian = Utils.findRequiredView(source, R.id.bian, "field 'bian'");
        target.close_ed = Utils.findRequiredViewAsType(source, R.id.close_ed, "field 'close_ed'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_of_ancestor = null;
        target.top_view = null;
        target.top_view_title = null;
        target.titletext = null;
        target.tv_left = null;
        target.tv_right = null;
        target.bian = null;
        target.close_ed = null;
        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        tvLeftView.setOnClickListener(null);
        this.target = null;
        this.tvLeftView = null;
    }
}
