/*
 * Looks up lin and add_yaoqiu in the layout and stores them in the activity. A debouncing listener
 * sends add_yaoqiu clicks to add_yaoqiu(), and another sends tv_left clicks to finshActivity.
 * unbind nulls both fields, detaches both listeners and drops the stored views.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YaoQiuAvtivity_ViewBinding<T extends YaoQiuAvtivity> extends BaseActivity_ViewBinding<T> {
  private View view2131230808;

  private View view2131232076;

  @UiThread
  public YaoQiuAvtivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // lin has no click handler, so it is only cast and stored, with no view kept for unbind.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_yaoqiu, "field 'add_yaoqiu' and method 'add_yaoqiu'");
    target.add_yaoqiu = Utils.castView(view, R.id.add_yaoqiu, "field 'add_yaoqiu'", LinearLayout.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_yaoqiu();
      }
    });
    // tv_left is not stored as a field here; only its view is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finshActivity'");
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
    T target = this.target;
    super.unbind();

    target.lin = null;
    target.add_yaoqiu = null;

    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131232076.setOnClickListener(null);
    view2131232076 = null;
  }
}
