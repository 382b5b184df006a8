/*
 * Butter Knife binding for the booking-record list screen. It runs the base class binding first,
 * then fills recyclerView and noDateLin from the inflated layout, and on unbind clears them after
 * the base class has released its own bindings.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YuYueListActivity_ViewBinding<T extends YuYueListActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public YuYueListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails immediately if the id is missing from the layout or has
        // another type, and its message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.noDateLin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'noDateLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The target was captured before the base unbind, so the fields can still be cleared
        // afterwards.
        super.unbind();

        target.recyclerView = null;
        target.noDateLin = null;
    }
}
