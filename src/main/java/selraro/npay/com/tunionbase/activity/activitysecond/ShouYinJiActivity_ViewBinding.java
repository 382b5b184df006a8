/*
 * Binds an ImageView, a TextView, two LinearLayouts and a ScrollView of the layout into the
 * activity's fields after the base binding. unbind() clears the same five fields after the base
 * cleanup.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * ButterKnife 8.4.0 的视图绑定 (注解处理器的生成物, 手写在源码树中, 与其他 _ViewBinding 同样)
 */
public class ShouYinJiActivity_ViewBinding<T extends ShouYinJiActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShouYinJiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    // linear_group_view maps to linearGroupView, and both it and lin3 are typed as LinearLayout,
    // so each must be a LinearLayout or a subclass in the layout.
    target.linearGroupView = Utils.findRequiredViewAsType(source, R.id.linear_group_view, "field 'linearGroupView'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the nulling below still has the activity.
    T target = this.target;
    super.unbind();

    target.img = null;
    target.tv = null;
    target.lin3 = null;
    target.linearGroupView = null;
    target.sc = null;
  }
}
