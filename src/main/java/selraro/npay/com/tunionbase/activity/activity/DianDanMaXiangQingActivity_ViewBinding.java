/*
 * Binds the three views used by DianDanMaXiangQingActivity. The constructor looks each id up in
 * source and assigns the view to the target's field, throwing if one is missing, and unbind clears
 * those fields after the base binding is released.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DianDanMaXiangQingActivity_ViewBinding<T extends DianDanMaXiangQingActivity> extends BaseActivity_ViewBinding<T> {



    @UiThread
    public DianDanMaXiangQingActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.diandanma_name =Utils.findRequiredViewAsType(source, R.id.diandanma_name, "field 'diandanma_name'", TextView.class);
        target.lin =Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.tianjia_btn =Utils.findRequiredViewAsType(source, R.id.tianjia_btn, "field 'tianjia_btn'", TextView.class);
    }

    @Override
    public void unbind() {

        // target is held in a local so its fields can still be cleared after super.unbind has run.
        T target = this.target;
        super.unbind();

        target.diandanma_name = null;
        target.lin = null;
        target.tianjia_btn = null;
    }
}
