/*
 * ButterKnife view binding for ChooseShopsSecondActivity. The constructor finds the header check
 * view and the list container, stores them in the target's fields, and attaches debouncing click
 * listeners that call ChecktvTitle and finshActivity. unbind reverses each of these steps.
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

public class ChooseShopsSecondActivity_ViewBinding<T extends ChooseShopsSecondActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the clicked views so that unbind can detach their listeners.
   */
  private View view2131230934;

  private View view2131232076;

  @UiThread
  public ChooseShopsSecondActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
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
    T target = this.target;
    // The base class unbinds first, then this class clears its own fields.
    super.unbind();

    target.checktvTitle = null;
    target.lin = null;

    // Removing the listeners drops their references to the target activity.
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131232076.setOnClickListener(null);
    view2131232076 = null;
  }
}
