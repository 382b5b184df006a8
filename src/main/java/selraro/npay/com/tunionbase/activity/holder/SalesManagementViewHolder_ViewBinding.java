/*
 * Looks up the three SalesManagementViewHolder views by id in the source view and assigns them to
 * the target's fields. unbind later sets them back to null. Each instance can unbind only once.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class SalesManagementViewHolder_ViewBinding<T extends SalesManagementViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SalesManagementViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is absent from the source view or the view is not a TextView, this lookup fails,
    // and the quoted field name appears in the error.
    target.chongzhifanliTv = Utils.findRequiredViewAsType(source, R.id.chongzhifanli_tv, "field 'chongzhifanliTv'", TextView.class);
    target.deleBtn = Utils.findRequiredViewAsType(source, R.id.dele_btn, "field 'deleBtn'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chongzhifanliTv = null;
    target.deleBtn = null;
    target.editBtn = null;

    this.target = null;
  }
}
