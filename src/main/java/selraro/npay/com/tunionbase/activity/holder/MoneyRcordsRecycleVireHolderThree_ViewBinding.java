/*
 * Binds a MoneyRcordsRecycleVireHolderThree's three TextViews by id and releases them again. The
 * constructor runs from ButterKnife.bind inside the holder's constructor. unbind clears the
 * holder's fields and then this binding's target, and a second call throws.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class MoneyRcordsRecycleVireHolderThree_ViewBinding<T extends MoneyRcordsRecycleVireHolderThree> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyRcordsRecycleVireHolderThree_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception that names the quoted
    // field.
    target.shouyiZhuangtai = Utils.findRequiredViewAsType(source, R.id.shouyi_zhuangtai, "field 'shouyiZhuangtai'", TextView.class);
    target.shouyiShijian = Utils.findRequiredViewAsType(source, R.id.shouyi_shijian, "field 'shouyiShijian'", TextView.class);
    target.shouyiShuzhi = Utils.findRequiredViewAsType(source, R.id.shouyi_shuzhi, "field 'shouyiShuzhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shouyiZhuangtai = null;
    target.shouyiShijian = null;
    target.shouyiShuzhi = null;

    this.target = null;
  }
}
