/*
 * Connects the nine child views of a GoodsRecycleViewHolder row to its public fields, and later
 * clears them. The constructor finds each view by id in the source view, checks that it exists and
 * has the declared type, and stores it. unbind sets every field and the stored target to null; a
 * second call throws IllegalStateException.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

public class GoodsRecycleViewHolder_ViewBinding<T extends GoodsRecycleViewHolder> implements Unbinder {
  /**
   * This field holds the bound holder until unbind runs. A null value marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public GoodsRecycleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // itemImg must be a SimpleDraweeView in the layout. A plain ImageView under item_img would
    // make this lookup throw.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", SimpleDraweeView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemFenshu = Utils.findRequiredViewAsType(source, R.id.item_fenshu, "field 'itemFenshu'", TextView.class);
    target.itemPirce = Utils.findRequiredViewAsType(source, R.id.item_pirce, "field 'itemPirce'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", TextView.class);
    target.deleBtn = Utils.findRequiredViewAsType(source, R.id.dele_btn, "field 'deleBtn'", TextView.class);
    target.shangjiaBtn = Utils.findRequiredViewAsType(source, R.id.shangjia_btn, "field 'shangjiaBtn'", TextView.class);
    target.zhexiuImg = Utils.findRequiredViewAsType(source, R.id.zhexiu_img, "field 'zhexiuImg'", ImageView.class);
    // The quoted field name matches the underscored field, guqing_btn, and appears in the error
    // message if the id is missing.
    target.guqing_btn = Utils.findRequiredViewAsType(source, R.id.guqing_btn, "field 'guqing_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check stops a double unbind. Without it, the second call would quietly null fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImg = null;
    target.itemName = null;
    target.itemFenshu = null;
    target.itemPirce = null;
    target.editBtn = null;
    target.deleBtn = null;
    target.shangjiaBtn = null;
    target.zhexiuImg = null;
    target.guqing_btn = null;

    // The target is cleared last, after its fields, so the holder is no longer referenced once
    // unbind returns.
    this.target = null;
  }
}
