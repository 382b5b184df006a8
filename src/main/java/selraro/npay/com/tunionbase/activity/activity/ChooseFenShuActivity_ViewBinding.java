/*
 * Connects the target's five option fields, checktv_1 to checktv_5, to their views in the source
 * and forwards each view's debounced click to the setChecktv_ method with the same number. All
 * lookups happen in the constructor in option order, and a missing id or wrong view type stops
 * binding with an exception at that point. unbind clears the five target fields and removes the
 * five listeners. It must run only once, because the private view fields are null afterwards.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseFenShuActivity_ViewBinding<T extends ChooseFenShuActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One private reference per option view, kept only so unbind can detach that view's listener.
   */
  private View viewChecktv1;

  private View viewChecktv2;

  private View viewChecktv3;

  private View viewChecktv4;

  private View viewChecktv5;

  @UiThread
  public ChooseFenShuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A single local is reused for each lookup, and each listener is attached to the view just
    // found before the variable moves on.
    View view;
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    // castView throws IllegalStateException when the view with this id is not a CheckedTextView.
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    viewChecktv1 = view;
    // The anonymous listener holds the target, which is why unbind must detach it.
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
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the lines below keep a reference to the
    // activity.
    T target = this.target;

    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;
    target.checktv_3 = null;
    target.checktv_4 = null;
    target.checktv_5 = null;

    // Each listener is removed before its field is nulled; otherwise the view would still reach
    // the target.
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
  }
}
