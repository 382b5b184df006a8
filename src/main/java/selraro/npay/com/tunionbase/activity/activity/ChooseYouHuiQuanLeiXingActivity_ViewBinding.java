/*
 * Connects ChooseYouHuiQuanLeiXingActivity to its three check rows. For each row it looks up the
 * view, stores it in the matching field, and routes debounced clicks to the matching setChecktv
 * method. Each view is also kept in a field of this class, so unbind can remove the three
 * listeners and clear the activity's fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseYouHuiQuanLeiXingActivity_ViewBinding<T extends ChooseYouHuiQuanLeiXingActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131230927;

  private View view2131230928;

  private View view2131230929;

  @UiThread
  public ChooseYouHuiQuanLeiXingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The local view variable is reused for all three rows. Each one is copied into its own field
    // before the variable is reassigned.
    View view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    view2131230927 = view;
    // The debounced listener calls setChecktv_1, which unchecks all rows and then checks this one.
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
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() runs, and the three activity fields are
    // cleared through it.
    T target = this.target;
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;
    target.checktv_3 = null;

    // Each listener is removed before its stored view reference is set to null, so none of the
    // rows still calls into the activity.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
  }
}
