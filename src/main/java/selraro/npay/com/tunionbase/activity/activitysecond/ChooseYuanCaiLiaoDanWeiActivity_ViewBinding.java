/*
 * Binds the four count-unit boxes of the activity. Each box is fetched as a required view, cast to
 * CheckedTextView and put on the target. A DebouncingOnClickListener on each calls the matching
 * setChecktv handler. The four views are also stored privately so unbind can remove the listeners
 * and clear both sets of references.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseYuanCaiLiaoDanWeiActivity_ViewBinding<T extends ChooseYuanCaiLiaoDanWeiActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131230927;

  private View view2131230928;

  private View view2131230929;

  private View view2131230930;

  @UiThread
  public ChooseYuanCaiLiaoDanWeiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description names the field and the handler, so a layout without this id fails with a
    // message pointing at both.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    // Saved because the local view variable is reused for the next box. Without this field, unbind
    // could not reach the view again to remove its listener.
    view2131230927 = view;
    // DebouncingOnClickListener swallows taps that follow one another too closely, so a double tap
    // runs setChecktv_1 once.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // The target's fields are nulled after super.unbind, so the activity holds no stale box
    // references once unbinding is done.
    target.checktv_1 = null;
    target.checktv_2 = null;
    target.checktv_3 = null;
    target.checktv_4 = null;

    // Each listener is removed through its stored view before that field is nulled. Reversing the
    // two steps would lose the only handle the binding has on the view.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
