/*
 * Binds HuiYuanActivity's required "lin" container from the inflated layout and clears it again on
 * unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class HuiYuanActivity_ViewBinding<T extends HuiYuanActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HuiYuanActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so its field can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.lin = null;
  }
}
