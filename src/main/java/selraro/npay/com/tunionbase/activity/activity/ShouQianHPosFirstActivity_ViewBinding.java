/*
 * Sets the activity's price field to the TextView with id price after the base binding has run,
 * and clears it again in unbind().
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds the views of ShouQianHPosFirstActivity into its fields.
 */
public class ShouQianHPosFirstActivity_ViewBinding<T extends ShouQianHPosFirstActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShouQianHPosFirstActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind(), which may reset this.target, so the price field can
    // still be nulled.
    T target = this.target;
    super.unbind();

    target.price = null;
  }
}
