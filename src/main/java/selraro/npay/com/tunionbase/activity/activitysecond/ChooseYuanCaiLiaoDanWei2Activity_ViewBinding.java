/*
 * Wires the two unit boxes of the activity. Each box is looked up as a required view, cast to
 * CheckedTextView and stored on the target. Each then gets a DebouncingOnClickListener that calls
 * the matching setChecktv method. The views are also kept in private fields so unbind can remove
 * their listeners and drop both the target's and its own references.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseYuanCaiLiaoDanWei2Activity_ViewBinding<T extends ChooseYuanCaiLiaoDanWei2Activity> extends BaseActivity_ViewBinding<T> {
  private View view2131230927;

  private View view2131230928;

  @UiThread
  public ChooseYuanCaiLiaoDanWei2Activity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    view2131230927 = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap runs setChecktv_1 only once.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;

    // Listeners are removed before the fields are nulled, because these fields are the only handle
    // the binding keeps on each view.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
