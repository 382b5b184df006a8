/*
 * Binds checktv_1 and checktv_2 of ChooseYuanGongLeiXingActivity and routes clicks to setChecktv_1
 * and setChecktv_2 through debouncing listeners. The found views are kept in fields here so that
 * unbind can null the target's fields after the base class unbinds and then remove both listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseYuanGongLeiXingActivity_ViewBinding<T extends ChooseYuanGongLeiXingActivity> extends BaseActivity_ViewBinding<T> {
  private View checktv1View;

  private View checktv2View;

  @UiThread
  public ChooseYuanGongLeiXingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field and the click method. The view must exist and be a
    // CheckedTextView, or binding stops with an error carrying this description.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    checktv1View = view;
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
    T target = this.target;
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;

    // Clearing the listeners releases their captured reference to the target.
    checktv1View.setOnClickListener(null);
    checktv1View = null;
    checktv2View.setOnClickListener(null);
    checktv2View = null;
  }
}
