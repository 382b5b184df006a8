/*
 * Butter Knife binding for GuQingFirstActivity. Its constructor looks up the four views by id in
 * source and stores them in the activity's fields, failing with an exception if any is missing or
 * of the wrong type. unbind lets the base class unbind first and then clears the four fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class GuQingFirstActivity_ViewBinding<T extends GuQingFirstActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GuQingFirstActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.checktv_title = Utils.findRequiredViewAsType(source, R.id.checktv_title, "field 'checktv_title'", CheckedTextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.guqing_btn = Utils.findRequiredViewAsType(source, R.id.guqing_btn, "field 'guqing_btn'", TextView.class);
        target.shijian_tv = Utils.findRequiredViewAsType(source, R.id.shijian_tv, "field 'shijian_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Target is held in a local before the base unbind runs, so the fields are cleared without
        // reading this.target after that call.
        T target = this.target;

        super.unbind();



        target.checktv_title = null;
        target.lin = null;
        target.guqing_btn = null;
        target.shijian_tv = null;
    }
}
