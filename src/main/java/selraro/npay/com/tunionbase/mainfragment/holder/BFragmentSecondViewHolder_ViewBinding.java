/*
 * Looks up eleven views in an item view and stores them in a BFragmentSecondViewHolder: two image
 * views, text views tv1 to tv7 plus adddianpu, and a LinearLayout. unbind clears those fields and
 * the holder reference.
 */
package selraro.npay.com.tunionbase.mainfragment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

/**
 * Each holder gets its own binding, and the binding keeps that holder reachable until unbind.
 */
public class BFragmentSecondViewHolder_ViewBinding<T extends BFragmentSecondViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BFragmentSecondViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException when the id is missing from the item layout or
    // the view has a different type, so the layout must keep all eleven ids with these types.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.adddianpu = Utils.findRequiredViewAsType(source, R.id.adddianpu, "field 'adddianpu'", TextView.class);
    target.jiantou_right = Utils.findRequiredViewAsType(source, R.id.jiantou_right, "field 'jiantou_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are nulled, the holder must not touch these views.
    target.img = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.lin = null;
    target.adddianpu = null;
    target.jiantou_right = null;

    this.target = null;
  }
}
