/*
 * Connects ChooseShouYinJiLunBoTimeActivity to its layout. Six times over, it looks up a checked
 * view by id, checks its type, stores it in the matching checktv field and keeps a reference in
 * its own private field. It then sends that view's clicks through a DebouncingOnClickListener to
 * the matching setChecktv handler: checktv_1 to setChecktv_1, and so on. unbind undoes this: it
 * clears the six target fields, then detaches each stored view's listener and drops the reference.
 * The constructor must run before unbind, because unbind calls methods on each stored view.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseShouYinJiLunBoTimeActivity_ViewBinding<T extends ChooseShouYinJiLunBoTimeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One field per checkable view. The six references are kept only so that unbind can remove their
   * listeners.
   */
  private View view2131230927;

  private View view2131230928;

  private View view2131230929;

  private View view2131230930;

  private View view2131230931;

  private View view2131230932;

  @UiThread
  public ChooseShouYinJiLunBoTimeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // ButterKnife's findRequiredView throws if the layout has no such id, and castView throws if
    // the view is not a CheckedTextView. Each of the six lookups follows this pattern.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    view2131230927 = view;
    // Every click is routed through DebouncingOnClickListener before it reaches the activity
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_2, "field 'checktv_2' and method 'setChecktv_2'");
    target.checktv_2 = Utils.castView(view, R.id.checktv_2, "field 'checktv_2'", CheckedTextView.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_3, "field 'checktv_3' and method 'setChecktv_3'");
    target.checktv_3 = Utils.castView(view, R.id.checktv_3, "field 'checktv_3'", CheckedTextView.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_4, "field 'checktv_4' and method 'setChecktv_4'");
    target.checktv_4 = Utils.castView(view, R.id.checktv_4, "field 'checktv_4'", CheckedTextView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_5, "field 'checktv_5' and method 'setChecktv_5'");
    target.checktv_5 = Utils.castView(view, R.id.checktv_5, "field 'checktv_5'", CheckedTextView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_5();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_6, "field 'checktv_6' and method 'setChecktv_6'");
    target.checktv_6 = Utils.castView(view, R.id.checktv_6, "field 'checktv_6'", CheckedTextView.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_6();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first. The clearing below uses this local after super.unbind() has
    // run.
    T target = this.target;

    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;
    target.checktv_3 = null;
    target.checktv_4 = null;
    target.checktv_5 = null;
    target.checktv_6 = null;

    // Removing each listener means the views no longer hold the target through the anonymous
    // listeners made in the constructor.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
