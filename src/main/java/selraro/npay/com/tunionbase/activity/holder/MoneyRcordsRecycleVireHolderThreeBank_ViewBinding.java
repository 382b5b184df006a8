/*
 * Binds a MoneyRcordsRecycleVireHolderThreeBank row: a generic View from frame_2 and TextViews
 * from the underscore ids tv_3, tv_33, tv_4 and tv_5. Unbind clears all five.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

/**
 * ButterKnife 8.4.0 的视图绑定 (注解处理器的生成物, 手写在源码树中, 与其他 _ViewBinding 同样)
 */
public class MoneyRcordsRecycleVireHolderThreeBank_ViewBinding<T extends MoneyRcordsRecycleVireHolderThreeBank> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyRcordsRecycleVireHolderThreeBank_ViewBinding(T target, View source) {
    this.target = target;

    // frame2 is requested as a plain View, so any view type under frame_2 passes and only its
    // presence is required.
    target.frame2 = Utils.findRequiredViewAsType(source, R.id.frame_2, "field 'frame2'", View.class);
    // The ids carry an underscore and the fields do not; for example, id tv_33 fills field tv33.
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv_33, "field 'tv33'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frame2 = null;
    target.tv3 = null;
    target.tv33 = null;
    target.tv4 = null;
    target.tv5 = null;

    this.target = null;
  }
}
