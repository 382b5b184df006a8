/*
 * Binds the target's single checktv_1 view and forwards its clicks to setChecktv_1. unbind clears
 * the field and removes the listener, and must run only once because viewChecktv1 is null
 * afterwards.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseDingDanActivity_ViewBinding<T extends ChooseDingDanActivity> extends BaseActivity_ViewBinding<T> {
  private View viewChecktv1;

  @UiThread
  public ChooseDingDanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails at bind time with IllegalStateException if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    viewChecktv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_1();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.checktv_1 = null;

    // Detaching the listener drops the view's path back to the target activity.
    viewChecktv1.setOnClickListener(null);
    viewChecktv1 = null;
  }
}
