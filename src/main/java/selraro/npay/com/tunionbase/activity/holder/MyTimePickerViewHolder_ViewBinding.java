/*
 * Connects a MyTimePickerViewHolder to the fourteen views of its item and disconnects them on
 * request. The constructor resolves each id under source and writes the typed view into the
 * matching public field. unbind writes null back into the same fields and then clears target,
 * which allows it to run just once per instance. The holder's constructor triggers this binding
 * through ButterKnife.bind.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class MyTimePickerViewHolder_ViewBinding<T extends MyTimePickerViewHolder> implements Unbinder {
  /**
   * The holder being filled, which stays set from construction until unbind.
   */
  protected T target;

  @UiThread
  public MyTimePickerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent under source or the view found is not the requested class.
    target.month_tv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'month_tv'", TextView.class);
    target.week_ll_1 = Utils.findRequiredViewAsType(source, R.id.week_ll_1, "field 'week_ll_1'", LinearLayout.class);
    target.week_ll_2 = Utils.findRequiredViewAsType(source, R.id.week_ll_2, "field 'week_ll_2'", LinearLayout.class);
    target.week_ll_3 = Utils.findRequiredViewAsType(source, R.id.week_ll_3, "field 'week_ll_3'", LinearLayout.class);
    target.week_ll_4 = Utils.findRequiredViewAsType(source, R.id.week_ll_4, "field 'week_ll_4'", LinearLayout.class);
    target.week_ll_5 = Utils.findRequiredViewAsType(source, R.id.week_ll_5, "field 'week_ll_5'", LinearLayout.class);
    target.week_ll_6 = Utils.findRequiredViewAsType(source, R.id.week_ll_6, "field 'week_ll_6'", LinearLayout.class);
    // The weekday lookups are not in calendar order, but order has no effect because each one
    // writes its own field.
    target.sunday_show = Utils.findRequiredViewAsType(source, R.id.sunday_show, "field 'sunday_show'", TextView.class);
    target.saturday_show = Utils.findRequiredViewAsType(source, R.id.saturday_show, "field 'saturday_show'", TextView.class);
    target.monday_show = Utils.findRequiredViewAsType(source, R.id.monday_show, "field 'monday_show'", TextView.class);
    target.tuesday_show = Utils.findRequiredViewAsType(source, R.id.tuesday_show, "field 'tuesday_show'", TextView.class);
    target.wednesday_show = Utils.findRequiredViewAsType(source, R.id.wednesday_show, "field 'wednesday_show'", TextView.class);
    target.thursday_show = Utils.findRequiredViewAsType(source, R.id.thursday_show, "field 'thursday_show'", TextView.class);
    target.friday_show = Utils.findRequiredViewAsType(source, R.id.friday_show, "field 'friday_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check with a null target and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, reading any of these fields from the holder gives null, so the
    // holder no longer references the item's views.
    target.month_tv = null;
    target.week_ll_1 = null;
    target.week_ll_2 = null;
    target.week_ll_3 = null;
    target.week_ll_4 = null;
    target.week_ll_5 = null;
    target.week_ll_6 = null;
    target.sunday_show = null;
    target.saturday_show = null;
    target.monday_show = null;
    target.tuesday_show = null;
    target.wednesday_show = null;
    target.thursday_show = null;
    target.friday_show = null;

    // Clearing target last is what makes the null check above fire on any later call.
    this.target = null;
  }
}
