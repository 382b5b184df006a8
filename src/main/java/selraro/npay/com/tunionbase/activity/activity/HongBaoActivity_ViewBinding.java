/*
 * Binds the activity's lin field to the required LinearLayout with id lin, after the base binding
 * has run, and sets the field back to null on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class HongBaoActivity_ViewBinding<T extends HongBaoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HongBaoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local reference to the target so lin can still be cleared after the base unbind has
    // run.
    T target = this.target;

    super.unbind();

    target.lin = null;
  }
}
