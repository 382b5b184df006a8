/*
 * Connects ChooseShopsFourActivity to its layout by filling its checktvTitle and lin fields and
 * wiring debounced clicks: the title row calls ChecktvTitle and tv_left calls finshActivity. Both
 * clicked views are kept in fields so unbind can remove their listeners. A missing required view
 * makes the lookup throw.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseShopsFourActivity_ViewBinding<T extends ChooseShopsFourActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131230934;

  private View view2131232076;

  @UiThread
  public ChooseShopsFourActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.checktv_title, "field 'checktvTitle' and method 'ChecktvTitle'");
    target.checktvTitle = Utils.castView(view, R.id.checktv_title, "field 'checktvTitle'", CheckedTextView.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChecktvTitle();
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finshActivity'");
    view2131232076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finshActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local across super.unbind() so its bound fields can be nulled
    // afterwards; listeners are then detached and the kept views released.
    T target = this.target;
    super.unbind();

    target.checktvTitle = null;
    target.lin = null;

    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131232076.setOnClickListener(null);
    view2131232076 = null;
  }
}
