/*
 * Looks up the three views that the activity declares with @BindView inside the given root view
 * and assigns them to its fields, after the base class has bound its own. On unbind it clears them
 * again.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.OnceClickTextView;

public class ChuZhiKaChongZhiZiDingYiActivity_ViewBinding<T extends ChuZhiKaChongZhiZiDingYiActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChuZhiKaChongZhiZiDingYiActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup fails if the view is absent or has another type, and the error message names the
    // field.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.xianjingzhifu_btn = Utils.findRequiredViewAsType(source, R.id.xianjingzhifu_btn, "field 'xianjingzhifu_btn'", OnceClickTextView.class);
    target.tvtvtv11 = Utils.findRequiredViewAsType(source, R.id.tvtvtv11, "field 'tvtvtv11'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() so the fields below can still be reached and
    // nulled afterwards.
    T target = this.target;

    super.unbind();

    target.price = null;
    target.xianjingzhifu_btn = null;
    target.tvtvtv11 = null;
  }
}
