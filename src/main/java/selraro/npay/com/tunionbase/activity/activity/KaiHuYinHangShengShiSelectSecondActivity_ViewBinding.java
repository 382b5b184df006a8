/*
 * Butter Knife binding that, after the base binding runs, looks up the required lin_1 and lin_2
 * views in the inflated layout and stores them in the activity's fields. unbind undoes this by
 * clearing both fields after the base unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class KaiHuYinHangShengShiSelectSecondActivity_ViewBinding<T extends KaiHuYinHangShengShiSelectSecondActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public KaiHuYinHangShengShiSelectSecondActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and the fields below are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.lin1 = null;
    target.lin2 = null;
  }
}
