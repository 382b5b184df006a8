/*
 * Binds the two CheckedTextView fields of a ChooseFuKuanLeiXingActivity to views in the source
 * layout and sends their clicks to setChecktv_1 and setChecktv_2. The constructor binds after the
 * base class has bound its own views. unbind reverses this by clearing the fields and removing the
 * listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseFuKuanLeiXingActivity_ViewBinding<T extends ChooseFuKuanLeiXingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Remembers the bound view so unbind can remove the click listener from that same view.
   */
  private View viewChecktv1;
  private View viewChecktv2;

  @UiThread
  public ChooseFuKuanLeiXingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    viewChecktv1 = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is copied to a local before super.unbind(), so the fields below are nulled on this
    // activity whatever the base class does with this.target.
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;

    viewChecktv1.setOnClickListener(null);
    viewChecktv1 = null;
    viewChecktv2.setOnClickListener(null);
    viewChecktv2 = null;
  }
}
