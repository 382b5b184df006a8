/*
 * Connects DianDanMaViewHolder to its item view. The constructor looks up each bound view by id,
 * stores it in the holder's fields and attaches click listeners that call editBtnClick and
 * tianjia_btn; unbind reverses all of this. The two clickable views are also kept here so their
 * listeners can be removed later.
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

public class DianDanMaViewHolder_ViewBinding<T extends DianDanMaViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the edit button's listener; the next field does the same for
   * the add button.
   */
  private View view2131231147;

  private View view2131231943;

  @UiThread
  public DianDanMaViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the source view lacks that id,
    // instead of leaving the field null.
    target.bianhaoTv = Utils.findRequiredViewAsType(source, R.id.bianhao_tv, "field 'bianhaoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'editBtnClick'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", TextView.class);
    view2131231147 = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // so a quick double tap runs editBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBtnClick();
      }
    });
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tianjia_btn, "field 'tianjia_btn' and method 'tianjia_btn'");
    target.tianjia_btn = Utils.castView(view, R.id.tianjia_btn, "field 'tianjia_btn'", TextView.class);
    view2131231943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tianjia_btn();
      }
    });
    target.renshu_tv = Utils.findRequiredViewAsType(source, R.id.renshu_tv, "field 'renshu_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target is cleared at the end, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bianhaoTv = null;
    target.editBtn = null;
    target.item = null;
    target.linlin = null;
    target.tianjia_btn = null;
    target.renshu_tv = null;

    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231943.setOnClickListener(null);
    view2131231943 = null;

    this.target = null;
  }
}
