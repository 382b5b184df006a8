/*
 * Butter Knife binding for QiCaiXiangQingActivity. It looks up lin, totle_money, fenshu and tvtvtv
 * in the source view and assigns them to the activity's fields, and each lookup throws if the view
 * is missing or has another type. No click listeners are attached. unbind calls the base unbind
 * first and then nulls the same four fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class QiCaiXiangQingActivity_ViewBinding<T extends QiCaiXiangQingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public QiCaiXiangQingActivity_ViewBinding(T target, View source) {
    super(target, source);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.totle_money = Utils.findRequiredViewAsType(source, R.id.totle_money, "field 'totle_money'", TextView.class);
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
    target.tvtvtv = Utils.findRequiredViewAsType(source, R.id.tvtvtv, "field 'tvtvtv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.lin = null;
    target.totle_money = null;
    target.fenshu = null;
    target.tvtvtv = null;
  }
}
