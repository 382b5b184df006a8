/*
 * Connects the activity's two RecyclerView fields to views in its layout on top of the base
 * activity binding, and disconnects them again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ERPGuanLianChoosYuanCaiLiaoActivity_ViewBinding<T extends ERPGuanLianChoosYuanCaiLiaoActivity>
        extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ERPGuanLianChoosYuanCaiLiaoActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The id and the field name are paired, and the quoted name is the label used if the
        // required view is missing or has the wrong type.
        target.fenlei_recycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenlei_recycleView'", RecyclerView.class);
        target.caiping_recycleView = Utils.findRequiredViewAsType(source, R.id.caiping_recycleView, "field 'caiping_recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind, so the fields can still be cleared
        // after the base binding has run.
        T target = this.target;

        super.unbind();
        target.fenlei_recycleView = null;
        target.caiping_recycleView = null;
    }
}
