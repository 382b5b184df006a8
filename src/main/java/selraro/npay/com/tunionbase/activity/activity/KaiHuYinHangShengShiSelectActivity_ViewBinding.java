/*
 * Links the activity's lin1 and lin2 fields to the lin_1 and lin_2 views found in the source view,
 * and nulls both fields again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class KaiHuYinHangShengShiSelectActivity_ViewBinding<T extends KaiHuYinHangShengShiSelectActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public KaiHuYinHangShengShiSelectActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails when the view is missing or is not a LinearLayout.
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held locally so that its two view fields can be cleared after super.unbind()
    // has run.
    T target = this.target;

    super.unbind();

    target.lin1 = null;
    target.lin2 = null;
  }
}
