/*
 * Binds RuKuErpActivity's two RecyclerViews and two frame views from the inflated view after the
 * base binding has run, then sets all four fields back to null on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class RuKuErpActivity_ViewBinding<T extends RuKuErpActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public RuKuErpActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.fenleiRecycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenleiRecycleView'", RecyclerView.class);
        target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
        // The frames are plain View fields, so they use the untyped required lookup; it still
        // fails if the id is missing.
        target.leftFrame = Utils.findRequiredView(source, R.id.left_frame, "field 'leftFrame'");
        target.rightFrame = Utils.findRequiredView(source, R.id.right_frame, "field 'rightFrame'");
    }

    @Override
    public void unbind() {
        // Keeps the target in a local before the base unbind, so all four fields can be cleared on
        // it afterwards.
        T target = this.target;

        super.unbind();

        target.fenleiRecycleView = null;
        target.goodsRecycleView = null;
        target.leftFrame = null;
        target.rightFrame = null;

    }
}
