/*
 * Assigns the TextViews with ids tv0 to tv7 to the activity's fields of the same names once the
 * base binding has run. unbind() nulls those eight fields after releasing the base part.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds the views of ChuZhiKaDeatilsActivity into its fields.
 */
public class ChuZhiKaDeatilsActivity_ViewBinding<T extends ChuZhiKaDeatilsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChuZhiKaDeatilsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Binding starts at tv0, so the layout needs eight ids, tv0 through tv7, and a missing one
    // throws with its field name in the message.
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held in a local because the base unbind() runs first and may clear this.target.
    T target = this.target;
    super.unbind();

    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
  }
}
