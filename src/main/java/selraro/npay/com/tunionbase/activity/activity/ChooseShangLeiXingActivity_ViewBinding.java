/*
 * Attaches ChooseShangLeiXingActivity's two CheckedTextViews to its fields and forwards their
 * clicks to setChecktv_1 and setChecktv_2. The constructor finds each required view, casts it into
 * the target field, keeps the raw view here and installs a debouncing listener. unbind later
 * clears the target fields and removes the listeners through the kept views, so it assumes the
 * constructor completed.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseShangLeiXingActivity_ViewBinding<T extends ChooseShangLeiXingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Lets unbind remove the click listener even after the target's checktv_1 field has been nulled.
   */
  private View checktv1View;

  private View checktv2View;

  @UiThread
  public ChooseShangLeiXingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The required lookup throws if R.id.checktv_1 is missing, and its message names the field and
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    checktv1View = view;
    // Taps are ignored until the debouncing listener re-enables on the main thread, so one double
    // tap does not call setChecktv_1 twice.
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
    // The target is held locally across super.unbind() so its two fields can be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;

    // Clearing the listeners releases the anonymous classes and their captured target, so the
    // views stop referencing the activity.
    checktv1View.setOnClickListener(null);
    checktv1View = null;
    checktv2View.setOnClickListener(null);
    checktv2View = null;
  }
}
