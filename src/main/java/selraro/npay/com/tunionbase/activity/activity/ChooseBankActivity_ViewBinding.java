/*
 * Binds the lin container of ChooseBankActivity to its field after the base binding, failing if
 * that view is missing or is not a LinearLayout, and sets the field to null again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseBankActivity_ViewBinding<T extends ChooseBankActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChooseBankActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lin = null;
  }
}
