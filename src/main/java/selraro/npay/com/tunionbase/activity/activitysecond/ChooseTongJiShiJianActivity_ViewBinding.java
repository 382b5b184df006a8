/*
 * Looks up groupLin as a required LinearLayout when the activity is bound, and nulls it again in
 * unbind after the base binding has unbound.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseTongJiShiJianActivity_ViewBinding<T extends ChooseTongJiShiJianActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChooseTongJiShiJianActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.groupLin = Utils.findRequiredViewAsType(source, R.id.groupLin, "field 'groupLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.groupLin = null;
  }
}
