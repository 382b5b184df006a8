/*
 * Finds the five views of a goods row and stores them in the public fields of a
 * DeviceGoodsRecycleViewHolder, and clears them again on unbind. The constructor binds, unbind
 * clears, and the holder is kept as target between the two calls, so unbind can run only once.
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

public class DeviceGoodsRecycleViewHolder_ViewBinding<T extends DeviceGoodsRecycleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceGoodsRecycleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type. SimpleDraweeView,
    // ImageView, CheckedTextView and the text views are each checked against their own class.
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
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImg = null;
    target.itemName = null;
    target.itemPirce = null;
    target.zhexiuImg = null;
    target.checktv_btn = null;

    // Clearing target last keeps the check above meaningful for any later call.
    this.target = null;
  }
}
