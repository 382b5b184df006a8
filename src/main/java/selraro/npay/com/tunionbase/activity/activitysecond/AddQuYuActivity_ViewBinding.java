/*
 * Binds the activity's name field and its two buttons by view id after the base class does its own
 * binding, and clears the three fields again on unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class AddQuYuActivity_ViewBinding<T extends AddQuYuActivity> extends BaseActivity_ViewBinding<T>{

    @UiThread
    public AddQuYuActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup throws if the layout has no view with that id or the view has another type;
        // the error message names the field.
        target.quyuName = Utils.findRequiredViewAsType(source,R.id.quyu_name,"field 'quyuName'", LastInputEditText.class);
        target.sure_btn = Utils.findRequiredViewAsType(source,R.id.sure_btn,"field 'sure_btn'", TextView.class);
        target.dele_btn = Utils.findRequiredViewAsType(source,R.id.dele_btn,"field 'dele_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind so the three fields can still be
        // cleared afterward.
        T target = this.target;
        super.unbind();
        target.quyuName =null;
        target.sure_btn =null;
        target.dele_btn =null;
    }
}
