/*
 * Looks up six row views by id, assigns them to the holder, and releases them in unbind. The six
 * are four text views, one action text and a LinearLayout background. The constructor parameter is
 * not final, unlike in some sibling bindings, but that changes nothing since it is only read.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

/**
 * 行视图绑定 (ButterKnife 生成代码的样子): 每个 id 都必须在行布局里.
 */
public class ErpGoodsRecycleViewHolder_ViewBinding<T extends ErpGoodsRecycleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ErpGoodsRecycleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // On a missing id or a view of another type this throws IllegalStateException, using the
    // quoted field text in its message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn0, "field 'btn0'", TextView.class);
    // Bound as LinearLayout, so the view with this id must be a LinearLayout or a subclass of it.
    target.back_view = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'back_view'", LinearLayout.class);
    target.tvGuanLian = Utils.findRequiredViewAsType(source, R.id.tvGuanLian, "field 'tvGuanLian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a repeated unbind throw, since the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fields in the same set the constructor filled; a field added there must also be
    // nulled here.
    target.itemName = null;
    target.tv1 = null;
    target.tv2 = null;
    target.btn0 = null;
    target.back_view = null;
    target.tvGuanLian = null;

    this.target = null;
  }
}
