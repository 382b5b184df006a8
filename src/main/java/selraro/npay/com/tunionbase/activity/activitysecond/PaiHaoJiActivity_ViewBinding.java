/*
 * Binds PaiHaoJiActivity's three layout fields from source by resource id and nulls them again in
 * unbind, with the base binding running first in both steps. Each lookup throws if the id is
 * missing or the view has another type.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class PaiHaoJiActivity_ViewBinding<T extends PaiHaoJiActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PaiHaoJiActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.shopownerGroup = Utils.findRequiredViewAsType(source, R.id.shopowner_group, "field 'shopownerGroup'", LinearLayout.class);
        target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is copied to a local before super.unbind(), so the three fields can still be
        // cleared afterwards.
        super.unbind();

        target.shopownerGroup = null;
        target.lin3 = null;
        target.sc = null;
    }
}
