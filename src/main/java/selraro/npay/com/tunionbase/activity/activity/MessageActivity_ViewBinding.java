/*
 * Butter Knife binding for MessageActivity: after the base binding, the constructor finds the
 * RecyclerView and the TwinklingRefreshLayout in the source view and assigns them to the
 * activity's fields, and unbind sets both back to null.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MessageActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails at bind time if the id is absent or has the wrong type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the nulling below still reaches the activity.
        T target = this.target;

        super.unbind();
        target.rv = null;
        target.refreshLayout = null;
    }
}
