/*
 * Binds rela, rela2 and ed of an EditGuanLiYuanNameActivity and routes clicks on rela2 to
 * deleText. The rela2 view is also kept in a field so that unbind can detach its listener as well
 * as clearing the activity's fields.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class EditGuanLiYuanNameActivity_ViewBinding<T extends EditGuanLiYuanNameActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131231687;

    @UiThread
    public EditGuanLiYuanNameActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
        // rela2 is looked up once and used both for the field and as the click source.
        View view = Utils.findRequiredView(source, R.id.rela2, "field 'rela2' and method 'deleText'");
        target.rela2 = Utils.castView(view, R.id.rela2, "field 'rela2'", RelativeLayout.class);
        view2131231687 = view;
        // The debouncing listener ignores rapid repeat clicks, so deleText runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleText();
            }
        });
        target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.rela = null;
        target.rela2 = null;
        target.ed = null;

        // Detaching the listener drops its captured target, so the activity is no longer reachable
        // through the view.
        view2131231687.setOnClickListener(null);
        view2131231687 = null;
    }
}
