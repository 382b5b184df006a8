/*
 * Butter Knife binding for TuiSongActivity. The constructor first lets the base binding run, then
 * finds the four switches by id in source and assigns them to the activity's fields. unbind
 * reverses this by nulling the fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class TuiSongActivity_ViewBinding<T extends TuiSongActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TuiSongActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws, naming the field, if the id is absent from source or the
        // view is not a SwitchCompat.
        target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", SwitchCompat.class);
        target.switch_btn_shengyin = Utils.findRequiredViewAsType(source, R.id.switch_btn_shengyin, "field 'switch_btn_shengyin'", SwitchCompat.class);
        target.switch_btn_zhendong = Utils.findRequiredViewAsType(source, R.id.switch_btn_zhendong, "field 'switch_btn_zhendong'", SwitchCompat.class);
        target.switch_btn_yuyin = Utils.findRequiredViewAsType(source, R.id.switch_btn_yuyin, "field 'switch_btn_yuyin'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the fields below are cleared through this
        // reference whatever the base does to this.target.
        T target = this.target;

        super.unbind();
        target.switch_btn = null;
        target.switch_btn_shengyin = null;
        target.switch_btn_zhendong = null;
        target.switch_btn_yuyin = null;
    }
}
