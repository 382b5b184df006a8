/*
 * Binds six text views and a swipe-menu container from a row into the holder, and nulls them on
 * unbind. The constructor binds once, and unbind may run once.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.fenroren.selraro.R;

/**
 * 行视图绑定 (ButterKnife 生成代码的样子): 每个 id 都必须在行布局里.
 */
public class ZhangdanxiangqingHolder_ViewBinding<T extends ZhangdanxiangqingHolder> implements Unbinder {
  /**
   * The bound holder. It becomes null after unbind, and a later unbind then throws.
   */
  protected T target;

  @UiThread
  public ZhangdanxiangqingHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type throws IllegalStateException with the quoted field, leaving
    // fields assigned before it set.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", TextView.class);
    // The view with id swipe_layout must be a SwipeMenuLayout from the swipe recyclerview library,
    // or the cast in this lookup fails.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv33 = null;
    target.tv4 = null;
    target.tv44 = null;
    target.swipe_layout = null;

    this.target = null;
  }
}
