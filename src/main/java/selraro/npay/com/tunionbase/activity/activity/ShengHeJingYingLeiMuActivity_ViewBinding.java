/*
 * Binds lin_1 and lin_2 from the layout into the activity's lin1 and lin2 after the superclass
 * binding, failing if either id is missing. unbind() nulls both fields after the superclass
 * unbinds.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShengHeJingYingLeiMuActivity_ViewBinding<T extends ShengHeJingYingLeiMuActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShengHeJingYingLeiMuActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.lin1 = null;
    target.lin2 = null;
  }
}
