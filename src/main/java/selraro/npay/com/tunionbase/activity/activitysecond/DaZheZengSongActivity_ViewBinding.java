/*
 * Connects a DaZheZengSongActivity to its layout. The constructor first lets the base binding run,
 * then looks up five required views by ID and stores them in the activity's fields. unbind runs
 * the base unbind and sets those fields back to null. Utils.findRequiredViewAsType throws if a
 * view is missing or has the wrong type, so the layout must define every one of these IDs.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DaZheZengSongActivity_ViewBinding<T extends DaZheZengSongActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DaZheZengSongActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.totle_money = Utils.findRequiredViewAsType(source, R.id.totle_money, "field 'totle_money'", TextView.class);
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
    target.tvtvtv = Utils.findRequiredViewAsType(source, R.id.tvtvtv, "field 'tvtvtv'", TextView.class);
    target.jiezhangBtn = Utils.findRequiredViewAsType(source, R.id.jiezhangBtn, "field 'jiezhangBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and the fields below are cleared
    // through that local reference.
    T target = this.target;

    super.unbind();
    target.lin = null;
    target.totle_money = null;
    target.fenshu = null;
    target.tvtvtv = null;
    target.jiezhangBtn = null;
  }
}
