/*
 * Binds the region list container of ShengHeChooseQuXianActivity. No click handlers are bound
 * here, because each row attaches its own listener when the activity creates it.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShengHeChooseQuXianActivity_ViewBinding<T extends ShengHeChooseQuXianActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShengHeChooseQuXianActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken before super.unbind() so lin can still be cleared.
    T target = this.target;
    super.unbind();

    target.lin = null;
  }
}
