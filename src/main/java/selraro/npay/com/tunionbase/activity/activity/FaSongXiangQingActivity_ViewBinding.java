/*
 * Binds FaSongXiangQingActivity's view fields to views in its layout and wires a click on the
 * chongzhi view to the activity's chongzhi method. The constructor resolves each id under source
 * with a type check and assigns it. unbind reverses this: it nulls every field and detaches the
 * click listener, so the activity and its views can be released once the screen is gone.
 */
package selraro.npay.com.tunionbase.activity.activity;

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

public class FaSongXiangQingActivity_ViewBinding<T extends FaSongXiangQingActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept apart from the typed field so unbind can still remove the listener after
     * target.chongzhi has been nulled.
     */
    private View chongzhiView;

    @UiThread
    public FaSongXiangQingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.send_total_cust = Utils.findRequiredViewAsType(source, R.id.send_total_cust, "field 'send_total_cust'", TextView.class);
        target.bencixiaofei_tv = Utils.findRequiredViewAsType(source, R.id.bencixiaofei_tv, "field 'bencixiaofei_tv'", TextView.class);
        target.kexiaofei_tv = Utils.findRequiredViewAsType(source, R.id.kexiaofei_tv, "field 'kexiaofei_tv'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        target.send_title_tx = Utils.findRequiredViewAsType(source, R.id.send_title_tx, "field 'send_title_tx'", TextView.class);
        // Looked up untyped first because the view is used twice: it is cast into the chongzhi
        // field and given the click listener. The description string names both uses for the error
        // raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.chongzhi, "field 'chongzhi' and method 'chongzhi'");
        target.chongzhi = Utils.castView(view, R.id.chongzhi, "field 'chongzhi'", TextView.class);
        chongzhiView = view;
        // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a
        // fast double tap runs chongzhi only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can call back into the activity.
                target.chongzhi();
            }
        });
        target.lin_5 = Utils.findRequiredViewAsType(source, R.id.lin_5, "field 'lin_5'", LinearLayout.class);
        target.lin_0 = Utils.findRequiredViewAsType(source, R.id.lin_0, "field 'lin_0'", LinearLayout.class);
        target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
        target.switch_btn_1 = Utils.findRequiredViewAsType(source, R.id.switch_btn_1, "field 'switch_btn_1'", SwitchCompat.class);
        target.need_duanxin_lin = Utils.findRequiredViewAsType(source, R.id.need_duanxin_lin, "field 'need_duanxin_lin'", LinearLayout.class);
        target.duanxin_btn_lin = Utils.findRequiredViewAsType(source, R.id.duanxin_btn_lin, "field 'duanxin_btn_lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind, so the fields below are cleared on the same
        // activity regardless of what the base does with its reference.
        T target = this.target;

        super.unbind();

        target.send_total_cust = null;
        target.bencixiaofei_tv = null;
        target.kexiaofei_tv = null;
        target.lin = null;
        target.commitBtn = null;
        target.send_title_tx = null;
        target.chongzhi = null;
        target.lin_5 = null;
        target.lin_0 = null;
        target.ed_2 = null;
        target.switch_btn_1 = null;
        target.need_duanxin_lin = null;
        target.duanxin_btn_lin = null;

        // Detaching the listener removes the view's reference to the listener, which itself holds
        // the activity.
        chongzhiView.setOnClickListener(null);
        chongzhiView = null;
    }
}
