/*
 * Wires five views from the inflated layout into fields of the target activity once the base
 * binding has run, and nulls those same fields in unbind. Each lookup is required, so a missing
 * view or one of the wrong type fails at bind time with the quoted field name in the message.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class GongZhongHaoActivity_ViewBinding<T extends GongZhongHaoActivity> extends BaseActivity_ViewBinding<T>
{
  @UiThread
  public GongZhongHaoActivity_ViewBinding(T target, View source)
  {
    super(target, source);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.no_date_lin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'no_date_lin'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.checkImg, "field 'checkImg'", ImageView.class);
  }
  
  @Override
  public void unbind()
  {
    // Captured before super.unbind(), so the nulling below uses a local copy whatever the base
    // class does to its stored target.
    T target = this.target;
    super.unbind();
    target.lin = null;
    target.no_date_lin = null;
    target.tv1 = null;
    target.tv2 = null;
    target.checkImg = null;
  }
}
