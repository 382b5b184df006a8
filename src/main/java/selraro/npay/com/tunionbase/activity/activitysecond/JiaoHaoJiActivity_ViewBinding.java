/*
 * Binds a TextView, two LinearLayouts, a ScrollView and an ImageView from the layout into the
 * activity after the base binding. unbind() nulls those five fields once the base has been
 * released.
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
public class JiaoHaoJiActivity_ViewBinding<T extends JiaoHaoJiActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public JiaoHaoJiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    // The id shopowner_group fills the field shopownerGroup, and a missing id or a view that is
    // not a LinearLayout throws during construction.
    target.shopownerGroup = Utils.findRequiredViewAsType(source, R.id.shopowner_group, "field 'shopownerGroup'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken before the base unbind() runs.
    T target = this.target;
    super.unbind();

    target.tv = null;
    target.lin3 = null;
    target.shopownerGroup = null;
    target.sc = null;
    target.img = null;
  }
}
