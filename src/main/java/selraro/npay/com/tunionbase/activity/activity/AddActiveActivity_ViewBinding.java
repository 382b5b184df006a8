/*
 * Binds the three views of AddActiveActivity's layout to its fields when constructed, and clears
 * them again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddActiveActivity_ViewBinding<T extends AddActiveActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddActiveActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails if the id is missing or holds another view type; the quoted text names the
    // field in that failure.
    target.ed_chongzhi = Utils.findRequiredViewAsType(source, R.id.ed_chongzhi, "field 'ed_chongzhi'", EditText.class);
    target.ed_fanli = Utils.findRequiredViewAsType(source, R.id.ed_fanli, "field 'ed_fanli'", EditText.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before super.unbind(), and the fields below are cleared through
    // that local.
    T target = this.target;
    super.unbind();

    target.ed_chongzhi = null;
    target.ed_fanli = null;
    target.btn_sure = null;
  }
}
