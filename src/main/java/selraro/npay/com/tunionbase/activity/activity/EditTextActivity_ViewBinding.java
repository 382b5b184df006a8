/*
 * Binds EditTextActivity's text field ed_1 and its cancel container btn_cancel with Butterknife,
 * and nulls both in unbind. No click listener is attached by this binding, not even to btn_cancel.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class EditTextActivity_ViewBinding<T extends EditTextActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public EditTextActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ed_1 = null;
    target.btn_cancel = null;
  }
}
