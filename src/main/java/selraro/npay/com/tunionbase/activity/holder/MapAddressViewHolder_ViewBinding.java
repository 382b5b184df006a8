/*
 * Binds and releases the four row views of a MapAddressViewHolder. The constructor stores each
 * view, found by id, in the holder's public field. unbind nulls them and the target, so a second
 * call throws.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class MapAddressViewHolder_ViewBinding<T extends MapAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MapAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another class.
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_road = Utils.findRequiredViewAsType(source, R.id.address_road, "field 'address_road'", TextView.class);
    target.route_ll = Utils.findRequiredViewAsType(source, R.id.route_ll, "field 'route_ll'", LinearLayout.class);
    target.image_check = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'image_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address_name = null;
    target.address_road = null;
    target.route_ll = null;
    target.image_check = null;

    this.target = null;
  }
}
