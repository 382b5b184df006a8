/*
 * Assigns each of ShopShowItemViewHolder's eleven view fields by id from the source view, and
 * clears them all again on unbind. The constructor does every lookup at once, so a single missing
 * id or a view of the wrong type makes construction fail. After unbind the binder has no target,
 * and any later unbind call throws.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class ShopShowItemViewHolder_ViewBinding<T extends ShopShowItemViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind. Its null state doubles as the flag that unbinding already
   * happened.
   */
  protected T target;

  @UiThread
  public ShopShowItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or the view
    // type does not match.
    target.shopItemName = Utils.findRequiredViewAsType(source, R.id.shop_item_name, "field 'shopItemName'", TextView.class);
    target.shopItemCost = Utils.findRequiredViewAsType(source, R.id.shop_item_cost, "field 'shopItemCost'", TextView.class);
    target.shopItemEdit = Utils.findRequiredViewAsType(source, R.id.shop_item_edit, "field 'shopItemEdit'", TextView.class);
    target.shopItemPhone = Utils.findRequiredViewAsType(source, R.id.shop_item_phone, "field 'shopItemPhone'", TextView.class);
    target.shopItemLocation = Utils.findRequiredViewAsType(source, R.id.shop_item_location, "field 'shopItemLocation'", TextView.class);
    target.shopItemTime = Utils.findRequiredViewAsType(source, R.id.shop_item_time, "field 'shopItemTime'", TextView.class);
    // re is the only lookup that expects a RelativeLayout rather than a TextView. If the layout
    // changes that view's type, this line fails.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RelativeLayout.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The call throws instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopItemName = null;
    target.shopItemCost = null;
    target.shopItemEdit = null;
    target.shopItemPhone = null;
    target.shopItemLocation = null;
    target.shopItemTime = null;
    target.re = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;

    // Dropping the reference stops this binder from keeping the holder alive, and marks the binder
    // as used.
    this.target = null;
  }
}
