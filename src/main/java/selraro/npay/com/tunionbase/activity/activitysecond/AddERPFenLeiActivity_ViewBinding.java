/*
 * Butter Knife binding for AddERPFenLeiActivity. It binds the required EditText with id ed to
 * target.ed, and unbind() clears that field after the base binding is released.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddERPFenLeiActivity_ViewBinding<T extends AddERPFenLeiActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddERPFenLeiActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() and used to clear target.ed afterwards.
    T target = this.target;
    super.unbind();

    target.ed = null;
  }
}
