/*
 * Butter Knife binding for LuYouManagementActivity: the constructor looks up the row container,
 * scroll view and empty-state layout in the inflated source view and stores them in the activity's
 * fields, after the base binding has handled the shared views. unbind nulls them again.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class LuYouManagementActivity_ViewBinding<T extends LuYouManagementActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LuYouManagementActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class;
        // the quoted text names the field in that error.
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
        target.nodata_re = Utils.findRequiredViewAsType(source, R.id.nodata_re, "field 'nodata_re'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() runs, so the field clears below
        // still have it.
        T target = this.target;

        super.unbind();
        target.lin = null;
        target.sc = null;
        target.nodata_re = null;
    }
}
