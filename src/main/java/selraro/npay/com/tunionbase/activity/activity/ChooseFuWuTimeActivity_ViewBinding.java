/*
 * Attaches the six CheckedTextView fields of a ChooseFuWuTimeActivity to views in the source
 * layout and routes a click on each view to its own handler, from checktv_1 with setChecktv_1
 * through checktv_6 with setChecktv_6. The constructor runs after the base class binding and
 * repeats the same steps for each id: find the view, cast it, remember it, attach a listener.
 * unbind undoes the work by nulling the activity's fields and removing the listeners from the
 * remembered views.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseFuWuTimeActivity_ViewBinding<T extends ChooseFuWuTimeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these six fields holds the view found for the matching id, so unbind can later remove
   * that view's click listener.
   */
  private View viewChecktv1;
  private View viewChecktv2;
  private View viewChecktv3;
  private View viewChecktv4;
  private View viewChecktv5;
  private View viewChecktv6;

  @UiThread
  public ChooseFuWuTimeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws if the layout has no checktv_1. The text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    // castView fails if the found view is not a CheckedTextView, so the layout must use that
    // widget for this id.
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    viewChecktv1 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive too close together, so a
    // quick double tap runs setChecktv_1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_2, "field 'checktv_2' and method 'setChecktv_2'");
    target.checktv_2 = Utils.castView(view, R.id.checktv_2, "field 'checktv_2'", CheckedTextView.class);
    viewChecktv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_3, "field 'checktv_3' and method 'setChecktv_3'");
    target.checktv_3 = Utils.castView(view, R.id.checktv_3, "field 'checktv_3'", CheckedTextView.class);
    viewChecktv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_4, "field 'checktv_4' and method 'setChecktv_4'");
    target.checktv_4 = Utils.castView(view, R.id.checktv_4, "field 'checktv_4'", CheckedTextView.class);
    viewChecktv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_5, "field 'checktv_5' and method 'setChecktv_5'");
    target.checktv_5 = Utils.castView(view, R.id.checktv_5, "field 'checktv_5'", CheckedTextView.class);
    viewChecktv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_5();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_6, "field 'checktv_6' and method 'setChecktv_6'");
    target.checktv_6 = Utils.castView(view, R.id.checktv_6, "field 'checktv_6'", CheckedTextView.class);
    viewChecktv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_6();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind(), so the six fields below are nulled on this activity
    // whatever the base class does with this.target.
    T target = this.target;
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;
    target.checktv_3 = null;
    target.checktv_4 = null;
    target.checktv_5 = null;
    target.checktv_6 = null;

    // Each listener holds a reference to target. Removing the listeners stops the views from
    // calling into the activity after unbind.
    viewChecktv1.setOnClickListener(null);
    viewChecktv1 = null;
    viewChecktv2.setOnClickListener(null);
    viewChecktv2 = null;
    viewChecktv3.setOnClickListener(null);
    viewChecktv3 = null;
    viewChecktv4.setOnClickListener(null);
    viewChecktv4 = null;
    viewChecktv5.setOnClickListener(null);
    viewChecktv5 = null;
    viewChecktv6.setOnClickListener(null);
    viewChecktv6 = null;
  }
}
