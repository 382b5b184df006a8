/*
 * Binds the views of DianDanThirdActivity. Six layout and text views are looked up in source and
 * stored in the target's fields, and the chongzhi_btn view gets a click listener that calls
 * target.chongzhi_btn(). unbind() reverses this by nulling the fields and detaching the listener,
 * so it relies on the constructor having bound every view first.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DianDanThirdActivity_ViewBinding<T extends DianDanThirdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind() can detach the listener from the same view it was set on.
   */
  private View chongzhiBtnView;

  @UiThread
  public DianDanThirdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.lin0 = Utils.findRequiredViewAsType(source, R.id.lin0, "field 'lin0'", LinearLayout.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.chuzhika_tv_tv = Utils.findRequiredViewAsType(source, R.id.chuzhika_tv_tv, "field 'chuzhika_tv_tv'", TextView.class);
    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    target.jifen_tv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifen_tv'", TextView.class);
    target.jifen_tv2 = Utils.findRequiredViewAsType(source, R.id.jifen_tv2, "field 'jifen_tv2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chongzhi_btn, "method 'chongzhi_btn'");
    chongzhiBtnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not call chongzhi_btn() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongzhi_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared through this
    // reference whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.lin0 = null;
    target.lin1 = null;
    target.chuzhika_tv_tv = null;
    target.linlin = null;
    target.jifen_tv = null;
    target.jifen_tv2 = null;

    chongzhiBtnView.setOnClickListener(null);
    chongzhiBtnView = null;
  }
}
