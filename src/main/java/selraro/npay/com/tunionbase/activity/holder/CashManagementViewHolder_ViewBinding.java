/*
 * Finds the holder's five views by id in the source view and assigns them to its fields. It also
 * wires the edit button and the row to the holder's two click methods through debouncing
 * listeners. The two clickable views are kept in fields of their own, so unbind can still detach
 * their listeners after the holder's fields have been nulled. Construction fails on a missing or
 * wrongly typed view, and a second unbind throws.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class CashManagementViewHolder_ViewBinding<T extends CashManagementViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the edit button's listener; the holder's own field is nulled
   * first.
   */
  private View view2131231147;

  private View view2131231330;

  @UiThread
  public CashManagementViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.bianhaoTv =
        Utils.findRequiredViewAsType(source, R.id.bianhao_tv, "field 'bianhaoTv'", TextView.class);
    target.shouyingmaTv =
        Utils.findRequiredViewAsType(source, R.id.shouyingma_tv, "field 'shouyingmaTv'",
            TextView.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks the view is a
    // TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'editBtnClick'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", TextView.class);
    view2131231147 = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled, so a fast double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the holder's package-private handler, which is why this class lives in the same
        // package.
        target.editBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item, "field 'item' and method 'itemclick'");
    target.item = Utils.castView(view, R.id.item, "field 'item'", LinearLayout.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick();
      }
    });
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bianhaoTv = null;
    target.shouyingmaTv = null;
    target.editBtn = null;
    target.item = null;
    target.typeTv = null;

    // Removing the listeners breaks the view-to-holder link held by the anonymous classes, so the
    // holder is no longer reachable from the views.
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;

    this.target = null;
  }
}
