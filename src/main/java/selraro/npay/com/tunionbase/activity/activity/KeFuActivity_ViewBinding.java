/*
 * Fills KeFuActivity's view fields, two linear layouts, a scroll view and five text views, from
 * the inflated layout and clears them in unbind. Each lookup is required and typed, so
 * construction throws at the first id that is missing or of the wrong class. The lookups have no
 * dependence on one another, so their order only decides which fields are set before such a
 * failure.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * ButterKnife 8.4.0 的视图绑定 (注解处理器的生成物, 手写在源码树中, 与其他 _ViewBinding 同样)
 */
public class KeFuActivity_ViewBinding<T extends KeFuActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * target is not declared final here because no listener captures it; only field assignments use
   * it.
   */
  @UiThread
  public KeFuActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.lin_0 = Utils.findRequiredViewAsType(source, R.id.lin_0, "field 'lin_0'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the nulling below still goes through this target.
    T target = this.target;
    super.unbind();

    target.lin = null;
    target.sc = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.lin_0 = null;
  }
}
