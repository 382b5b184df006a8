package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds JiFenFirstActivity's two rule texts and their two clickable rows by id, checking each
 * view's type on construction. unbind nulls all four fields after the base binding's own unbind.
 */
public class JiFenFirstActivity_ViewBinding<T extends JiFenFirstActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public JiFenFirstActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails immediately if a view is absent or of another class, so the
    // layout must define all four ids.
    target.jifen_guize = Utils.findRequiredViewAsType(source, R.id.jifen_guize, "field 'jifen_guize'", TextView.class);
    target.jifen_dixian = Utils.findRequiredViewAsType(source, R.id.jifen_dixian, "field 'jifen_dixian'", TextView.class);
    target.jifen_guize_lin = Utils.findRequiredViewAsType(source, R.id.jifen_guize_lin, "field 'jifen_guize_lin'", LinearLayout.class);
    target.jifen_dixian_lin = Utils.findRequiredViewAsType(source, R.id.jifen_dixian_lin, "field 'jifen_dixian_lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local variable so the fields can still be cleared after
    // super.unbind() runs.
    T target = this.target;

    super.unbind();

    target.jifen_guize = null;
    target.jifen_dixian = null;
    target.jifen_guize_lin = null;
    target.jifen_dixian_lin = null;
  }
}
