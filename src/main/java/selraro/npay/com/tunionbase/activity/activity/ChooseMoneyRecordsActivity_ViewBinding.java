/*
 * Binds ChooseMoneyRecordsActivity's checktv_1 and checktv_2 views and routes their clicks to
 * setChecktv_1 and setChecktv_2. The constructor looks each view up in the source hierarchy,
 * stores the cast view in the target field, and keeps the uncast view here for later. unbind then
 * clears the target fields and removes the listeners through the saved views, so it must follow a
 * successful constructor.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseMoneyRecordsActivity_ViewBinding<T extends ChooseMoneyRecordsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the checktv_1 view independently of the target field, so the listener can be removed
   * after that field is cleared.
   */
  private View checktv1View;

  private View checktv2View;

  @UiThread
  public ChooseMoneyRecordsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The required lookup throws if R.id.checktv_1 is absent, and its message names the field and
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    checktv1View = view;
    // The debouncing listener swallows repeated taps that arrive before it re-enables on the main
    // thread, so setChecktv_1 is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_2, "field 'checktv_2' and method 'setChecktv_2'");
    target.checktv_2 = Utils.castView(view, R.id.checktv_2, "field 'checktv_2'", CheckedTextView.class);
    checktv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_2();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so this binding still has the target when it nulls the fields
    // below.
    T target = this.target;
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;

    // Clearing the listener breaks the reference from the view to the anonymous class and, through
    // it, to the target activity.
    checktv1View.setOnClickListener(null);
    checktv1View = null;
    checktv2View.setOnClickListener(null);
    checktv2View = null;
  }
}
