/*
 * Binds AddJiFenDiXianActivity's two input fields and two button fields to the layout and sends
 * button clicks to sure and dele_btn. The constructor keeps the clickable views in fields so that
 * unbind can remove their listeners before it clears every reference, which leaves no listener
 * holding the activity after unbinding.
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

public class AddJiFenDiXianActivity_ViewBinding<T extends AddJiFenDiXianActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Holds the sure_btn view until unbind; the following field holds dele_btn the same way.
     */
    private View view2131231888;
    private View view2131231058;

    @UiThread
    public AddJiFenDiXianActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.chongzhi_ed = Utils.findRequiredViewAsType(source, R.id.chongzhi_ed, "field 'chongzhi_ed'", EditText.class);
        target.song_ed = Utils.findRequiredViewAsType(source, R.id.song_ed, "field 'song_ed'", EditText.class);
        // Binding stops here with this description if the layout lacks the sure_btn id, since
        // findRequiredView does not return a missing view.
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure'");
        target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
        view2131231888 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so one fast
        // double tap starts one validation and request.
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
        // Captured before super.unbind() so the activity's fields are still reachable for clearing
        // below.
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
