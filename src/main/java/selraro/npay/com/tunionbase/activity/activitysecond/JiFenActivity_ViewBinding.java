/*
 * Binds this activity's views for ButterKnife: the constructor fills the target's three required
 * fields from source, and unbind nulls them after super.unbind. It registers no click listeners,
 * so the header button and the row edit buttons are wired in the activity itself.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class JiFenActivity_ViewBinding<T extends JiFenActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public JiFenActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.linearGroupView = Utils.findRequiredViewAsType(source, R.id.linear_group_view, "field 'linearGroupView'", LinearLayout.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", LinearLayout.class);
    target.empty_tv_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv_tv, "field 'empty_tv_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.linearGroupView = null;
    target.empty_tv = null;
    target.empty_tv_tv = null;
  }
}
