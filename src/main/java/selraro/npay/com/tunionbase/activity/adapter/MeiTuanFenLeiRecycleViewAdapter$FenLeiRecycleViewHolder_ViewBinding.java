/*
 * Binds and clears the three view fields of a FenLeiRecycleViewHolder. The constructor looks up
 * each view by id in the row view and fails if one is missing or has the wrong type. unbind sets
 * the fields back to null and works only once.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class MeiTuanFenLeiRecycleViewAdapter$FenLeiRecycleViewHolder_ViewBinding<T extends MeiTuanFenLeiRecycleViewAdapter.FenLeiRecycleViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public MeiTuanFenLeiRecycleViewAdapter$FenLeiRecycleViewHolder_ViewBinding(T target, View source) {
      this.target = target;

      target.fenleiName = Utils.findRequiredViewAsType(source, R.id.fenlei_name, "field 'fenleiName'", TextView.class);
      target.fenleiItem = Utils.findRequiredViewAsType(source, R.id.fenlei_item, "field 'fenleiItem'", FrameLayout.class);
      target.fangkuai = Utils.findRequiredView(source, R.id.fangkuai, "field 'fangkuai'");
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fenleiName = null;
      target.fenleiItem = null;
      target.fangkuai = null;

      this.target = null;
   }
}
