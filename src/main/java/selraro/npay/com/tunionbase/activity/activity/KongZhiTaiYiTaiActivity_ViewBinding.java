/*
 * Binds tv1 of KongZhiTaiYiTaiActivity after the base class binding and clears it again after the
 * base class unbinds.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class KongZhiTaiYiTaiActivity_ViewBinding<T extends KongZhiTaiYiTaiActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public KongZhiTaiYiTaiActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Butter Knife throws if the layout has no tv1 view, and the error message names the field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tv1 = null;
  }
}
