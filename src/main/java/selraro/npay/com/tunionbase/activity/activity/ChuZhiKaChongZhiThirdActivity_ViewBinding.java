/*
 * Butter Knife view binding for ChuZhiKaChongZhiThirdActivity. The constructor binds the required
 * linlin layout and wires sure_btn to target.sure_btn() through a DebouncingOnClickListener, which
 * drops rapid repeat taps. sureBtnView is kept so unbind() can clear linlin and then detach that
 * listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChuZhiKaChongZhiThirdActivity_ViewBinding<T extends ChuZhiKaChongZhiThirdActivity> extends BaseActivity_ViewBinding<T> {
    private View sureBtnView;

    @UiThread
    public ChuZhiKaChongZhiThirdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
        sureBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure_btn();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.linlin = null;

        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
    }
}
