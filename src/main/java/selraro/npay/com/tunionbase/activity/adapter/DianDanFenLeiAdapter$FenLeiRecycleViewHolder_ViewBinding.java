/*
 * Butter Knife binding for the category row holder: the constructor looks up the four row views
 * and stores them in the holder's public fields, and unbind clears them and drops the holder.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

public class DianDanFenLeiAdapter$FenLeiRecycleViewHolder_ViewBinding<T extends DianDanFenLeiAdapter.FenLeiRecycleViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DianDanFenLeiAdapter$FenLeiRecycleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredView throws if the id is absent from the inflated layout, and the
        // quoted field name goes into that error.
        target.fenlei_line = Utils.findRequiredView(source, R.id.fenlei_line, "field 'fenlei_line'");
        target.fenlei_name = Utils.findRequiredViewAsType(source, R.id.fenlei_name, "field 'fenlei_name'",
                TextView.class);
        target.message_point = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'message_point'", MsgView.class);
        target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fenlei_line = null;
        target.fenlei_name = null;
        target.message_point = null;
        target.itemView = null;

        this.target = null;
    }
}
