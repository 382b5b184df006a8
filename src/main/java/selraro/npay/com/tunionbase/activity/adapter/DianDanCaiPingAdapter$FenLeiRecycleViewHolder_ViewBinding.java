/*
 * Binds the row holder's view fields to views inside an inflated item layout, and unbinds them
 * again. The constructor looks up each id in the source view and stores the view on the target.
 * unbind nulls those same fields and drops the target, so it can succeed only once.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

public class DianDanCaiPingAdapter$FenLeiRecycleViewHolder_ViewBinding<T extends DianDanCaiPingAdapter.FenLeiRecycleViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType fails when the id is missing or the view has
   * another type, so the row layout must contain all ten ids. jia_btn_second is looked up as a
   * plain View.
   */
  @UiThread
  public DianDanCaiPingAdapter$FenLeiRecycleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_pirce = Utils.findRequiredViewAsType(source, R.id.item_pirce, "field 'item_pirce'", TextView.class);
    target.item_img = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'item_img'", SimpleDraweeView.class);
    target.jian_btn = Utils.findRequiredViewAsType(source, R.id.jian_btn, "field 'jian_btn'", ImageView.class);
    target.shuliang_tv = Utils.findRequiredViewAsType(source, R.id.shuliang_tv, "field 'shuliang_tv'", TextView.class);
    target.jia_btn = Utils.findRequiredViewAsType(source, R.id.jia_btn, "field 'jia_btn'", ImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_lin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'item_lin'", FrameLayout.class);
    target.shouqing_tv = Utils.findRequiredViewAsType(source, R.id.shouqing_tv, "field 'shouqing_tv'", TextView.class);
    target.jia_btn_second = Utils.findRequiredView(source, R.id.jia_btn_second, "field 'jia_btn_second'");
  }

  /**
   * Nulling the fields stops the holder from referencing the row's views. A second call finds
   * target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_name = null;
    target.item_pirce = null;
    target.item_img = null;
    target.jian_btn = null;
    target.shuliang_tv = null;
    target.jia_btn = null;
    target.item_title = null;
    target.item_lin = null;
    target.shouqing_tv = null;
    target.jia_btn_second = null;

    this.target = null;
  }
}
