/*
 * Connects ErWeiMaActivity's five view fields to views in its layout and clears them again on
 * unbind. The constructor looks up each id under source, checks its type and assigns it. unbind
 * lets the base binding release its part first, then nulls these fields so the activity no longer
 * holds the views.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ErWeiMaActivity_ViewBinding<T extends ErWeiMaActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ErWeiMaActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws an exception naming the field if the id is absent from the layout.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.cardCode = Utils.findRequiredViewAsType(source, R.id.card_code, "field 'cardCode'", TextView.class);
        target.pointName = Utils.findRequiredViewAsType(source, R.id.point_name, "field 'pointName'", TextView.class);
        target.changanRe = Utils.findRequiredViewAsType(source, R.id.changan_re, "field 'changanRe'", RelativeLayout.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before super.unbind, so the fields below are cleared on the same
        // activity whatever the base does with its own reference.
        T target = this.target;

        super.unbind();

        target.img = null;
        target.cardCode = null;
        target.pointName = null;
        target.changanRe = null;
        target.typeTv = null;
    }
}
