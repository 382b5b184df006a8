/*
 * Binds the four views the detail screen uses by id after the base class binds its own, and clears
 * them again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class CaoZuoXiangQingActivity_ViewBinding<T extends CaoZuoXiangQingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CaoZuoXiangQingActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an exception carrying the quoted field description if the layout lacks
    // that id.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvtvtv = Utils.findRequiredViewAsType(source, R.id.tvtvtv, "field 'tvtvtv'", TextView.class);
    target.totle_money = Utils.findRequiredViewAsType(source, R.id.totle_money, "field 'totle_money'", TextView.class);
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    // The fields are nulled after the base unbind, so the activity keeps no view references
    // afterwards.
    target.lin = null;
    target.tvtvtv = null;
    target.totle_money = null;
    target.fenshu = null;
  }
}
