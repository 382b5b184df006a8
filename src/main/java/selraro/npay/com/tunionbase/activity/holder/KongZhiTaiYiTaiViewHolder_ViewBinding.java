/*
 * Binds the single TextView tv1 of a KongZhiTaiYiTaiViewHolder row and clears it on unbind.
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
 * Binds the views of KongZhiTaiYiTaiViewHolder into its fields.
 */
public class KongZhiTaiYiTaiViewHolder_ViewBinding<T extends KongZhiTaiYiTaiViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KongZhiTaiYiTaiViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws IllegalStateException, whose message includes the field 'tv1' text, if the row has no
    // view with this id or that view is not a TextView.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;

    this.target = null;
  }
}
