/*
 * Binds the single itemName TextView of a RuKuErpGoodsRecycleViewHolder row from id item_name and
 * clears it in unbind.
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
 * 行视图绑定 (ButterKnife 生成代码的样子): 每个 id 都必须在行布局里.
 */
public class RuKuErpGoodsRecycleViewHolder_ViewBinding<T extends RuKuErpGoodsRecycleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RuKuErpGoodsRecycleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A row without item_name, or with a non-TextView under that id, makes the constructor throw
    // IllegalStateException.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemName = null;

    this.target = null;
  }
}
