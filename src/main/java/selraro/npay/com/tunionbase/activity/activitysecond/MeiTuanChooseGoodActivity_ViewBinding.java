/*
 * Binds the fenlei and goods RecyclerViews and the unbound-count TextView of
 * MeiTuanChooseGoodActivity after the base class binds its own views, and sets those three fields
 * back to null on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MeiTuanChooseGoodActivity_ViewBinding<T extends MeiTuanChooseGoodActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MeiTuanChooseGoodActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.fenleiRecycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenleiRecycleView'", RecyclerView.class);
        target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
        target.weiguanlian_tv = Utils.findRequiredViewAsType(source, R.id.weiguanlian_tv, "field 'weiguanlian_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, which may clear the inherited reference.
        T target = this.target;

        super.unbind();
        target.fenleiRecycleView = null;
        target.goodsRecycleView = null;
        target.weiguanlian_tv = null;
    }
}
