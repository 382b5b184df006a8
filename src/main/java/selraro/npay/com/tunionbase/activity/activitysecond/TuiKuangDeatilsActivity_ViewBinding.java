/*
 * Binds the TextViews tv0, tv1, tv11 and tv2 to tv5, plus the LinearLayout groupLin, into the
 * activity's fields after the base binding. unbind() nulls all eight once the base has released
 * its part.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds the views of TuiKuangDeatilsActivity into its fields.
 */
public class TuiKuangDeatilsActivity_ViewBinding<T extends TuiKuangDeatilsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TuiKuangDeatilsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // tv11 is its own id, looked up between tv1 and tv2, and it is not derived from tv1.
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // groupLin is the only container bound here; its id has the same spelling as the field, and it
    // must be a LinearLayout.
    target.groupLin = Utils.findRequiredViewAsType(source, R.id.groupLin, "field 'groupLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Saved in a local because super.unbind() runs first.
    T target = this.target;
    super.unbind();

    target.tv0 = null;
    target.tv1 = null;
    target.tv11 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.groupLin = null;
  }
}
