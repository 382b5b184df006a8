/*
 * Binds goods_recycleView of a TaoCanActivity to the matching view in source, throwing if that
 * view is absent, and clears the field in unbind after the base class has unbound its own views.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class TaoCanActivity_ViewBinding<T extends TaoCanActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TaoCanActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.goods_recycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goods_recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.goods_recycleView = null;
  }
}
