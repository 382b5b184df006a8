/*
 * Binds the shop_name TextView into shopName and the TextViews tv1 to tv6 into the fields of the
 * same names once the base binding has run. unbind() nulls all seven after the base cleanup.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds the views of GouMaiHuiYuanDeatilsActivity into its fields.
 */
public class GouMaiHuiYuanDeatilsActivity_ViewBinding<T extends GouMaiHuiYuanDeatilsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GouMaiHuiYuanDeatilsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The field is shopName while the id is shop_name, so the R.id reference must follow the
    // layout id, not the field.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() because the base may clear this.target, which the nulling below
    // relies on.
    T target = this.target;
    super.unbind();

    target.shopName = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
  }
}
