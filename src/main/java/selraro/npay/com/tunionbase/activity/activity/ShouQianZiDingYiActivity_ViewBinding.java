/*
 * Binds the price, xianjingzhifu_btn and tvtvtv11 views onto the activity after the base binding
 * runs. unbind first calls the base unbind and then clears the same three fields. Unlike the
 * coupon list binding, it sets up no click listener here.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.OnceClickTextView;

public class ShouQianZiDingYiActivity_ViewBinding<T extends ShouQianZiDingYiActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShouQianZiDingYiActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type,
    // so the layout must hold all three views.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.xianjingzhifu_btn = Utils.findRequiredViewAsType(source, R.id.xianjingzhifu_btn, "field 'xianjingzhifu_btn'", OnceClickTextView.class);
    target.tvtvtv11 = Utils.findRequiredViewAsType(source, R.id.tvtvtv11, "field 'tvtvtv11'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.price = null;
    target.xianjingzhifu_btn = null;
    target.tvtvtv11 = null;
  }
}
