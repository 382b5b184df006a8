/*
 * Binds twelve TextViews, tv1 to tv8 and tv11, tv22, tv33 and tv44, from the inflated layout into
 * the activity, calling the base binding first. unbind() clears the base part and then nulls the
 * same twelve fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YouHuiQuanXiangQingOneActivity_ViewBinding<T extends YouHuiQuanXiangQingOneActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public YouHuiQuanXiangQingOneActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Every id must be present and must be a TextView; otherwise construction throws at that line
    // and the fields after it stay unset.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    // tv11 to tv44 are separate ids from tv1 to tv4, and each one gets its own view.
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Captured first because super.unbind() runs before the fields are cleared and may reset
    // this.target.
    T target = this.target;
    super.unbind();

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv11 = null;
    target.tv22 = null;
    target.tv33 = null;
    target.tv44 = null;
  }
}
