/*
 * Binds the single RecyclerView of PaiXuGoodsActivity by id on top of the base binding. unbind()
 * clears it after the base binding's own cleanup.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class PaiXuGoodsActivity_ViewBinding<T extends PaiXuGoodsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PaiXuGoodsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.goods_recycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goods_recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy of target, so the nulling below does not depend on super.unbind().
    T target = this.target;
    super.unbind();

    target.goods_recycleView = null;
  }
}
