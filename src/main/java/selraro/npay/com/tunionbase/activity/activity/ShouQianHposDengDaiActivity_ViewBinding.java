/*
 * Binds the HPOS waiting screen's amount text and animation image to the activity's fields. It
 * installs no click listeners, so unbind() only has to clear the two fields after the base binding
 * has unbound.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouQianHposDengDaiActivity_ViewBinding<T extends ShouQianHposDengDaiActivity> extends
        BaseActivity_ViewBinding<T> {
    @UiThread
    public ShouQianHposDengDaiActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Both lookups throw IllegalStateException if the layout lacks the id or the view has
        // another class.
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.anim_img = Utils.findRequiredViewAsType(source, R.id.anim_img, "field 'anim_img'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() so the two fields can still be nulled even
        // if the base drops its reference.
        T target = this.target;

        super.unbind();
        target.price = null;
        target.anim_img = null;
    }
}
