/*
 * Connects a MoneyRcordsRecycleVireHolderOne to its three TextViews and later disconnects them.
 * The constructor finds each view by id under source and stores it in the holder's fields. unbind
 * nulls those fields and then drops the target, so it can run only once per binding.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class MoneyRcordsRecycleVireHolderOne_ViewBinding<T extends MoneyRcordsRecycleVireHolderOne> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyRcordsRecycleVireHolderOne_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted field
    // name appears in that error.
    target.shouyiZhuangtai = Utils.findRequiredViewAsType(source, R.id.shouyi_zhuangtai, "field 'shouyiZhuangtai'", TextView.class);
    target.shouyiShijian = Utils.findRequiredViewAsType(source, R.id.shouyi_shijian, "field 'shouyiShijian'", TextView.class);
    target.shouyiShuzhi = Utils.findRequiredViewAsType(source, R.id.shouyi_shuzhi, "field 'shouyiShuzhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shouyiZhuangtai = null;
    target.shouyiShijian = null;
    target.shouyiShuzhi = null;

    this.target = null;
  }
}
