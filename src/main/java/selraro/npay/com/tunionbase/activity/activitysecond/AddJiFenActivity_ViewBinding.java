/*
 * Binds AddJiFenActivity's four view fields to the layout and routes clicks on sure_btn and
 * dele_btn to the activity's sure and dele_btn methods. The constructor looks up each view and
 * keeps the two clickable ones in fields; unbind later uses those fields to remove the listeners
 * and clear every reference.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddJiFenActivity_ViewBinding<T extends AddJiFenActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the sure_btn listener; the next field holds dele_btn for the same
     * reason.
     */
    private View view2131231888;
    private View view2131231058;

    @UiThread
    public AddJiFenActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.chongzhi_ed = Utils.findRequiredViewAsType(source, R.id.chongzhi_ed, "field 'chongzhi_ed'", EditText.class);
        target.song_ed = Utils.findRequiredViewAsType(source, R.id.song_ed, "field 'song_ed'", EditText.class);
        // findRequiredView fails with this description if the layout has no such id, so a missing
        // button stops binding here.
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure'");
        target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
        view2131231888 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches sure only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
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
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind() runs, so the fields below are cleared
        // on the activity whatever the base call does to this.target.
        T target = this.target;
        super.unbind();

        target.chongzhi_ed = null;
        target.song_ed = null;
        target.sure_btn = null;
        target.dele_btn = null;

        view2131231888.setOnClickListener(null);
        view2131231888 = null;
        view2131231058.setOnClickListener(null);
        view2131231058 = null;
    }
}
