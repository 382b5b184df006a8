/*
 * Binds the views of an AddYuanCaiLiaoActivity layout to the activity's fields and connects four
 * click targets to its methods; unbind() undoes both. The constructor looks up each view by id
 * through ButterKnife's Utils, which throws if a required view is missing from the layout. Each
 * clickable view is also kept in one of this class's own fields so unbind() can detach its
 * listener. Clicks go through DebouncingOnClickListener, so a rapid second tap does not call the
 * target method twice.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddYuanCaiLiaoActivity_ViewBinding<T extends AddYuanCaiLiaoActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These hold the four views that get listeners, so unbind() can remove them; for sure_btn this
     * field is the only reference, because the activity has no field for it.
     */
    private View view2131232036;
    private View view2131231533;
    private View view2131231058;
    private View view2131231888;
    @UiThread
    public AddYuanCaiLiaoActivity_ViewBinding(T target, View source) {
        // The base binding runs first and binds the views shared by every BaseActivity.
        super(target, source);

        target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.ed4 = Utils.findRequiredViewAsType(source, R.id.ed4, "field 'ed4'", EditText.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.chengBenEd = Utils.findRequiredViewAsType(source, R.id.chengBenEd, "field 'chengBenEd'", EditText.class);
        target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
        View view;
        // tv333 is both a field and a click method, so one findRequiredView result is cast into
        // the field and also given the listener.
        view = Utils.findRequiredView(source, R.id.tv333, "field 'tv333' and method 'tv333'");
        target.tv333 = Utils.castView(view, R.id.tv333, "field 'tv333'", TextView.class);
        view2131232036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv333();
            }
        });
        view = Utils.findRequiredView(source, R.id.menDianTv, "field 'menDianTv' and method 'menDianTv'");
        target.menDianTv = Utils.castView(view, R.id.menDianTv, "field 'menDianTv'", TextView.class);
        view2131231533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menDianTv();
            }
        });
        view = Utils.findRequiredView(source, R.id.dele_btn, "field 'dele_btn' and method 'dele_btn'");
        target.dele_btn = Utils.castView(view, R.id.dele_btn, "field 'dele_btn'", TextView.class);
        view2131231058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dele_btn();
            }
        });
        target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
        target.fenlei_lin = Utils.findRequiredViewAsType(source, R.id.fenlei_lin, "field 'fenlei_lin'", LinearLayout.class);
        target.danweileixing_lin = Utils.findRequiredViewAsType(source, R.id.danweileixing_lin, "field 'danweileixing_lin'", LinearLayout.class);
        target.switch_btn_1 = Utils.findRequiredViewAsType(source, R.id.switch_btn_1, "field 'switch_btn_1'", SwitchCompat.class);
        // sure_btn binds only a click method and no field, so there is no castView here.
        view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
        view2131231888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure_btn();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() runs, and the local is what the
        // field clearing below uses.
        T target = this.target;
        super.unbind();

        // After this the activity's view fields are null, so its methods must not touch them once
        // unbind() has run.
        target.ed2 = null;
        target.tv3 = null;
        target.ed4 = null;
        target.tv4 = null;
        target.chengBenEd = null;
        target.tv33 = null;
        target.tv333 = null;
        target.menDianTv = null;
        target.dele_btn = null;
        target.linlin = null;
        target.fenlei_lin = null;
        target.danweileixing_lin = null;
        target.switch_btn_1 = null;

        // Each anonymous listener holds the target, so it is detached before the field is dropped;
        // because the fields end up null, unbind() can only be called once.
        view2131232036.setOnClickListener(null);
        view2131232036 = null;
        view2131231533.setOnClickListener(null);
        view2131231533 = null;
        view2131231058.setOnClickListener(null);
        view2131231058 = null;
        view2131231888.setOnClickListener(null);
        view2131231888 = null;
    }
}
