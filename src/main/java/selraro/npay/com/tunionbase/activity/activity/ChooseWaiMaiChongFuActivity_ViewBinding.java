/*
 * Connects ChooseWaiMaiChongFuActivity to its inflated layout. It looks up lin, routes debounced
 * clicks on tv_left to finshActivity, and on unbind clears both so the view hierarchy is no longer
 * referenced.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseWaiMaiChongFuActivity_ViewBinding<T extends ChooseWaiMaiChongFuActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131232076;

  @UiThread
  public ChooseWaiMaiChongFuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);

    // The view is kept in a field so unbind can detach the listener later.
    View view = Utils.findRequiredView(source, R.id.tv_left, "method 'finshActivity'");
    view2131232076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finshActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() runs, so the clearing below does not
    // depend on what the base unbind leaves behind.
    T target = this.target;
    super.unbind();

    target.lin = null;

    view2131232076.setOnClickListener(null);
    view2131232076 = null;
  }
}
