/*
 * Binds goodsRecycleView and lin_empty from the inflated layout onto the activity on top of the
 * base binding, and nulls both fields again in unbind after the base class has unbound.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ErpYuJingActivity_ViewBinding<T extends ErpYuJingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ErpYuJingActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or the view is of another type. The quoted
    // field name is used in that error message.
    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
    target.lin_empty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'lin_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.goodsRecycleView = null;
    target.lin_empty = null;
  }
}
