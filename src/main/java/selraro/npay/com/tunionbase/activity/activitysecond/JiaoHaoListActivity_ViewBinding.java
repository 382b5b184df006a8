/*
 * Binds the recycler view and empty-state layout of JiaoHaoListActivity from the source view, on
 * top of the base class bindings, and sets them back to null on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class JiaoHaoListActivity_ViewBinding<T extends JiaoHaoListActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public JiaoHaoListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails if the id is absent or of another type, and the quoted
        // field name is used in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.noDateLin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'noDateLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind, then the two fields bound here are
        // set to null.
        T target = this.target;

        super.unbind();

        target.recyclerView = null;
        target.noDateLin = null;
    }
}
