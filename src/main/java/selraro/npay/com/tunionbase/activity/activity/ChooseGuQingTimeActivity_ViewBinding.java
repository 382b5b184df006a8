/*
 * Binds the lin LinearLayout of a ChooseGuQingTimeActivity after the base class binding and clears
 * the field on unbind. findRequiredViewAsType throws if the layout has no view with that id or the
 * view is not a LinearLayout.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseGuQingTimeActivity_ViewBinding<T extends ChooseGuQingTimeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChooseGuQingTimeActivity_ViewBinding(T target, View source) {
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
