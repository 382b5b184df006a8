/*
 * Binds the three views that JiFenDiXianActivity's @BindView fields name, looking each up by id
 * and checking its type. unbind clears them after the base binding's own unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class JiFenDiXianActivity_ViewBinding<T extends JiFenDiXianActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public JiFenDiXianActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class.
    target.linearGroupView = Utils.findRequiredViewAsType(source, R.id.linear_group_view, "field 'linearGroupView'", LinearLayout.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", LinearLayout.class);
    target.empty_tv_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv_tv, "field 'empty_tv_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the nulling below, even if super.unbind()
    // resets the shared field.
    T target = this.target;

    super.unbind();

    target.linearGroupView = null;
    target.empty_tv = null;
    target.empty_tv_tv = null;
  }
}
