/*
 * Binds the category and goods RecyclerViews of JingXuanChooseGoodActivity from the layout,
 * failing if either id is missing, and sets both fields back to null on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class JingXuanChooseGoodActivity_ViewBinding<T extends JingXuanChooseGoodActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public JingXuanChooseGoodActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.fenleiRecycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenleiRecycleView'", RecyclerView.class);
    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() and then used to clear both fields.
    T target = this.target;

    super.unbind();
    target.fenleiRecycleView = null;
    target.goodsRecycleView = null;
  }
}
