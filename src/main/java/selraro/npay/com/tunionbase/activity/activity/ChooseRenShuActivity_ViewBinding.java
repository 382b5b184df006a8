/*
 * Binds ChooseRenShuActivity's four option views to its fields and routes each view's clicks to
 * the matching setChecktv_N method. The constructor repeats the same steps for checktv_1 to
 * checktv_4: find the required view, cast it into the target field, save the view here and attach
 * a debouncing listener. unbind reverses this by nulling the four target fields and then removing
 * each listener through the saved views. Adding a fifth option means another saved field, another
 * block in the constructor and matching lines in unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseRenShuActivity_ViewBinding<T extends ChooseRenShuActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each saved view lets unbind detach its listener even though the target's own field is nulled
   * first.
   */
  private View checktv1View;

  private View checktv2View;

  private View checktv3View;

  private View checktv4View;

  @UiThread
  public ChooseRenShuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails with an exception if the layout lacks R.id.checktv_1. The message names both the field
    // and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    checktv1View = view;
    // The debouncing listener ignores taps that arrive before it re-enables on the main thread, so
    // one double tap does not run setChecktv_1 twice.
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
    // Third option, bound the same way, with clicks forwarded to setChecktv_3.
    view = Utils.findRequiredView(source, R.id.checktv_3, "field 'checktv_3' and method 'setChecktv_3'");
    target.checktv_3 = Utils.castView(view, R.id.checktv_3, "field 'checktv_3'", CheckedTextView.class);
    checktv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_3();
      }
    });
    // Fourth option, bound the same way, with clicks forwarded to setChecktv_4.
    view = Utils.findRequiredView(source, R.id.checktv_4, "field 'checktv_4' and method 'setChecktv_4'");
    target.checktv_4 = Utils.castView(view, R.id.checktv_4, "field 'checktv_4'", CheckedTextView.class);
    checktv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_4();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the four target fields can still be cleared below.
    T target = this.target;
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;
    target.checktv_3 = null;
    target.checktv_4 = null;

    // Removing the listeners releases the anonymous classes and the target they captured, so the
    // views no longer keep the activity reachable.
    checktv1View.setOnClickListener(null);
    checktv1View = null;
    checktv2View.setOnClickListener(null);
    checktv2View = null;
    checktv3View.setOnClickListener(null);
    checktv3View = null;
    checktv4View.setOnClickListener(null);
    checktv4View = null;
  }
}
