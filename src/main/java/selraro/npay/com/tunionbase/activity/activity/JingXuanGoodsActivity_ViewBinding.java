/*
 * Binds the goods RecyclerView and the lin3 container of JingXuanGoodsActivity from the layout,
 * failing if either id is missing, and clears both fields on unbind. No click listeners are
 * attached here; the add button is wired in initView.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class JingXuanGoodsActivity_ViewBinding<T extends JingXuanGoodsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public JingXuanGoodsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.goods_recycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goods_recycleView'", RecyclerView.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.goods_recycleView = null;
    target.lin3 = null;
  }
}
