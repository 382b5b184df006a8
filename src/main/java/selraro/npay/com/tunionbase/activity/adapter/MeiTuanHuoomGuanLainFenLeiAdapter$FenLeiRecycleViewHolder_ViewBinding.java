/*
 * Looks up the five views of a category row from its inflated layout and stores them in the
 * holder's public fields, then sets those fields to null again on unbind. Each lookup names its
 * field in the error raised when an id is missing from the source view, so the row layout must
 * contain all five ids.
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

public class MeiTuanHuoomGuanLainFenLeiAdapter$FenLeiRecycleViewHolder_ViewBinding<T extends MeiTuanHuoomGuanLainFenLeiAdapter.FenLeiRecycleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeiTuanHuoomGuanLainFenLeiAdapter$FenLeiRecycleViewHolder_ViewBinding(T target, View source) {
    // Kept so that unbind clears the fields of this same holder.
    this.target = target;

    target.fenlei_line = Utils.findRequiredView(source, R.id.fenlei_line, "field 'fenlei_line'");
    target.fenlei_name = Utils.findRequiredViewAsType(source, R.id.fenlei_name, "field 'fenlei_name'", TextView.class);
    target.message_point = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'message_point'", MsgView.class);
    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.fenlei_line2 = Utils.findRequiredView(source, R.id.fenlei_line2, "field 'fenlei_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding can be undone only once, because the last step of unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fenlei_line = null;
    target.fenlei_name = null;
    target.message_point = null;
    target.itemView = null;
    target.fenlei_line2 = null;

    this.target = null;
  }
}
