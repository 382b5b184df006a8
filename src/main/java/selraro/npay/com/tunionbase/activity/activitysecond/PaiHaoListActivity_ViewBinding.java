/*
 * Binds PaiHaoListActivity's recyclerView and noDateLin from source by resource id, throwing if
 * either is missing or has another type. unbind nulls both after the base binding has unbound.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class PaiHaoListActivity_ViewBinding<T extends PaiHaoListActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PaiHaoListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.noDateLin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'noDateLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy of target is taken before super.unbind(), so both fields can be cleared
        // after it.
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
        target.noDateLin = null;
    }
}
