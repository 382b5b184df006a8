/*
 * Binds and releases the five row views of a JingXuanXuanGoodsRecycleViewHolder. The constructor
 * looks up each view by id in the source view and stores it in the holder's public field. unbind
 * nulls those fields and drops the target, so it works once per binding.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

public class JingXuanXuanGoodsRecycleViewHolder_ViewBinding<T extends JingXuanXuanGoodsRecycleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JingXuanXuanGoodsRecycleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source or the view is not of the
    // given class, so the layout must contain all five ids.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", SimpleDraweeView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPirce = Utils.findRequiredViewAsType(source, R.id.item_pirce, "field 'itemPirce'", TextView.class);
    target.zhexiuImg = Utils.findRequiredViewAsType(source, R.id.zhexiu_img, "field 'zhexiuImg'", ImageView.class);
    target.checktv_btn = Utils.findRequiredViewAsType(source, R.id.checktv_btn, "field 'checktv_btn'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImg = null;
    target.itemName = null;
    target.itemPirce = null;
    target.zhexiuImg = null;
    target.checktv_btn = null;

    // Clearing target last is what makes a repeat call hit the check above.
    this.target = null;
  }
}
