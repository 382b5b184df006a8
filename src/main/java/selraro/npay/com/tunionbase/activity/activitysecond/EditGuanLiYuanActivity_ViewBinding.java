/*
 * Binds the five views an EditGuanLiYuanActivity needs from its layout, after the base binding has
 * done its own work, and unbind clears the same fields again. Every lookup is required, so a
 * missing id or a view of the wrong type fails while binding rather than later.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class EditGuanLiYuanActivity_ViewBinding<T extends EditGuanLiYuanActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public EditGuanLiYuanActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.yuangong_leixing = Utils.findRequiredViewAsType(source, R.id.yuangong_leixing, "field 'yuangong_leixing'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.bianjiquanxian_btn = Utils.findRequiredViewAsType(source, R.id.bianjiquanxian_btn, "field 'bianjiquanxian_btn'", LinearLayout.class);
        target.bianjiyuangongleixing_btn = Utils.findRequiredViewAsType(source, R.id.bianjiyuangongleixing_btn, "field 'bianjiyuangongleixing_btn'", LinearLayout.class);
        target.bianjiname_btn = Utils.findRequiredViewAsType(source, R.id.bianjiname_btn, "field 'bianjiname_btn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so the fields below are cleared on the same
        // object, whatever the base class does with its own reference.
        T target = this.target;
        super.unbind();

        target.yuangong_leixing = null;
        target.name = null;
        target.bianjiquanxian_btn = null;
        target.bianjiyuangongleixing_btn = null;
        target.bianjiname_btn = null;
    }
}
