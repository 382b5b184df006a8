/*
 * Binds the activity's lin container from the inflated layout and clears it on unbind. The lookup
 * requires a view with that id and LinearLayout type, and fails otherwise.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class GuanLiChooseShopsActivity_ViewBinding<T extends GuanLiChooseShopsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GuanLiChooseShopsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before the base unbind, so its field can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.lin = null;
  }
}
