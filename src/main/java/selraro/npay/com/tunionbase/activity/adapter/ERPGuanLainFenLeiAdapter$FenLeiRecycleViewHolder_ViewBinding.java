/*
 * Binds the four views of an ERPGuanLainFenLeiAdapter.FenLeiRecycleViewHolder from a source view
 * and clears them again through unbind.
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

public class ERPGuanLainFenLeiAdapter$FenLeiRecycleViewHolder_ViewBinding<T extends ERPGuanLainFenLeiAdapter.FenLeiRecycleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ERPGuanLainFenLeiAdapter$FenLeiRecycleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id. A missing view, or a view of the wrong class in the typed
    // calls, makes ButterKnife throw, with the quoted field description in the message.
    target.fenlei_line = Utils.findRequiredView(source, R.id.fenlei_line, "field 'fenlei_line'");
    target.fenlei_name = Utils.findRequiredViewAsType(source, R.id.fenlei_name, "field 'fenlei_name'", TextView.class);
    target.message_point = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'message_point'", MsgView.class);
    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fenlei_line = null;
    target.fenlei_name = null;
    target.message_point = null;
    target.itemView = null;

    // Dropping target means this binding no longer holds the holder.
    this.target = null;
  }
}
