/*
 * Binds the activity's two RecyclerViews and its title TextView by id after the base binding runs;
 * unbind calls the base unbind and then clears the three fields. findRequiredViewAsType fails at
 * bind time if the layout lacks one of these ids or the view has another type.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ERPGuanLianChoosGoodsActivity_ViewBinding<T extends ERPGuanLianChoosGoodsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ERPGuanLianChoosGoodsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.fenlei_recycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenlei_recycleView'", RecyclerView.class);
        target.caiping_recycleView = Utils.findRequiredViewAsType(source, R.id.caiping_recycleView, "field 'caiping_recycleView'", RecyclerView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.fenlei_recycleView = null;
        target.caiping_recycleView = null;
        target.title_tv = null;
    }
}
