/*
 * Binds the two recycler views and the title text of the goods-choosing screen onto its activity,
 * and nulls them on unbind after the base binding is released.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MeiTuanHuoomGuanLianChoosGoodsActivity_ViewBinding<T extends MeiTuanHuoomGuanLianChoosGoodsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MeiTuanHuoomGuanLianChoosGoodsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id, or a view that is not a RecyclerView, makes binding throw immediately with the
    // field name in the message.
    target.fenlei_recycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenlei_recycleView'", RecyclerView.class);
    target.caiping_recycleView = Utils.findRequiredViewAsType(source, R.id.caiping_recycleView, "field 'caiping_recycleView'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the three fields can be cleared through it
    // afterwards.
    T target = this.target;
    super.unbind();

    target.fenlei_recycleView = null;
    target.caiping_recycleView = null;
    target.title_tv = null;
  }
}
