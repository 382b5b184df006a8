/*
 * Binds the four view fields of a category row holder to views found by id in the row layout, and
 * unbind() clears them again. Utils.findRequiredView throws with the quoted field name when an id
 * is missing from the source view, so a layout without any of these ids fails here rather than
 * later with a null field.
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

public class TaoCanFenLeiAdapter$FenLeiRecycleViewHolder_ViewBinding<T extends TaoCanFenLeiAdapter.FenLeiRecycleViewHolder> implements
        Unbinder {
    protected T target;

    @UiThread
    public TaoCanFenLeiAdapter$FenLeiRecycleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.fenlei_line = Utils.findRequiredView(source, R.id.fenlei_line, "field 'fenlei_line'");
        target.fenlei_name = Utils.findRequiredViewAsType(source, R.id.fenlei_name, "field 'fenlei_name'", TextView.class);
        target.message_point = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'message_point'", MsgView.class);
        target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fenlei_line = null;
        target.fenlei_name = null;
        target.message_point = null;
        target.itemView = null;

        // Clearing target last is what makes the null check above catch a repeated unbind.
        this.target = null;
    }
}
