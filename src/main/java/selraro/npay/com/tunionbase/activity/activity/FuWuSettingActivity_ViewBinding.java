/*
 * Fills FuWuSettingActivity's two LinearLayout and two TextView fields from the layout by resource
 * id, one required lookup each, so a missing id or wrong widget type throws during construction
 * and leaves the fields bound before it set. unbind runs the base unbind first and then clears all
 * four fields through the target it captured.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds the views of FuWuSettingActivity into its fields.
 */
public class FuWuSettingActivity_ViewBinding<T extends FuWuSettingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public FuWuSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lin1 = null;
    target.tv1 = null;
    target.lin2 = null;
    target.tv2 = null;
  }
}
