/*
 * Binds the four views the refund detail screen uses onto its activity, on top of the base
 * activity's binding, and nulls them again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MeiTuanDingdanTuiKuangDeatilsActivity_ViewBinding<T extends MeiTuanDingdanTuiKuangDeatilsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MeiTuanDingdanTuiKuangDeatilsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws at bind time if the id is absent from source or belongs to another view
    // type, and the field is named in the message.
    target.canhe_tv = Utils.findRequiredViewAsType(source, R.id.canhe_tv, "field 'canhe_tv'", TextView.class);
    target.cai_lin = Utils.findRequiredViewAsType(source, R.id.cai_lin, "field 'cai_lin'", LinearLayout.class);
    target.cai_lin_empty = Utils.findRequiredViewAsType(source, R.id.cai_lin_empty, "field 'cai_lin_empty'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Target is read before the base unbind so the fields can still be cleared through the local;
    // afterwards all four are null.
    T target = this.target;
    super.unbind();

    target.canhe_tv = null;
    target.cai_lin = null;
    target.cai_lin_empty = null;
    target.sc = null;
  }
}
