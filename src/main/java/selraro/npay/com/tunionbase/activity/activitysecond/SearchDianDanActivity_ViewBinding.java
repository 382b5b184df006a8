/*
 * Binds the search screen's edit box, cancel button and result list into fields of the target
 * activity, on top of whatever the base binding attaches. It also routes cancel-button clicks to
 * target.cancel(). unbind reverses every step: it nulls the three fields and detaches the click
 * listener.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class SearchDianDanActivity_ViewBinding<T extends SearchDianDanActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept only so unbind can remove the click listener from the cancel button.
     */
    private View view2131231743;

    @UiThread
    public SearchDianDanActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // A missing view or a view of the wrong class throws at this point, with the quoted text
        // naming the field in the error message.
        target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_cancel_btn, "field 'searchCancelBtn' and method 'cancel'");
        target.searchCancelBtn = Utils.castView(view, R.id.search_cancel_btn, "field 'searchCancelBtn'", TextView.class);
        view2131231743 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so cancel() is
        // not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        target.caipingRecycleView = Utils.findRequiredViewAsType(source, R.id.caiping_recycleView, "field 'caipingRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the clearing below does not
        // depend on this.target after the base class has run.
        T target = this.target;

        super.unbind();

        target.searchEd = null;
        target.searchCancelBtn = null;
        target.caipingRecycleView = null;

        // Removing the listener drops the anonymous class's reference to target, so the activity
        // is not held through the view.
        view2131231743.setOnClickListener(null);
        view2131231743 = null;
    }
}
