/*
 * Looks up the six views of a goods row from its inflated layout and stores them in the holder's
 * fields, then sets them to null on unbind. Five lookups are cast to TextView and guanlian_lin to
 * LinearLayout, so each id must exist in the source view with a matching type, or binding fails
 * with an error naming the field.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class MeiTuanXuanGoodsRecycleViewAdapter$JingXuanXuanGoodsRecycleViewHolder_ViewBinding<T extends MeiTuanXuanGoodsRecycleViewAdapter.JingXuanXuanGoodsRecycleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeiTuanXuanGoodsRecycleViewAdapter$JingXuanXuanGoodsRecycleViewHolder_ViewBinding(T target, View source) {
    // Kept so that unbind clears the same holder it filled.
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.item_guige = Utils.findRequiredViewAsType(source, R.id.item_guige, "field 'item_guige'", TextView.class);
    target.guanlian_btn = Utils.findRequiredViewAsType(source, R.id.guanlian_btn, "field 'guanlian_btn'", TextView.class);
    target.guanlian_lin = Utils.findRequiredViewAsType(source, R.id.guanlian_lin, "field 'guanlian_lin'", LinearLayout.class);
    target.item_name2 = Utils.findRequiredViewAsType(source, R.id.item_name2, "field 'item_name2'", TextView.class);
    target.shangchu_guanlian = Utils.findRequiredViewAsType(source, R.id.shangchu_guanlian, "field 'shangchu_guanlian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once, because target is set to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemName = null;
    target.item_guige = null;
    target.guanlian_btn = null;
    target.guanlian_lin = null;
    target.item_name2 = null;
    target.shangchu_guanlian = null;

    this.target = null;
  }
}
