/*
 * Binds the three checked text views of ChooseYuanCaiLiaoLeiXingActivity and sends a click on each
 * one to its matching setChecktv method through a DebouncingOnClickListener. Each view is also
 * kept in its own field so that unbind can detach its listener later.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseYuanCaiLiaoLeiXingActivity_ViewBinding<T extends ChooseYuanCaiLiaoLeiXingActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131230927;

  private View view2131230928;

  private View view2131230929;

  @UiThread
  public ChooseYuanCaiLiaoLeiXingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local variable is reused for each view in four steps: find the required view, cast it
    // into the target field, store it in its field, then attach the click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    view2131230927 = view;
    // The debouncing listener drops clicks that arrive before it has enabled itself again after
    // the previous click, so a quick double tap calls setChecktv_1 only once.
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
    T target = this.target;
    super.unbind();

    // After the base unbind, the target's fields are cleared. Each stored view then has its click
    // listener removed and its reference dropped, so the views no longer reach the target through
    // their handlers.
    target.checktv_1 = null;
    target.checktv_2 = null;
    target.checktv_3 = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
  }
}
