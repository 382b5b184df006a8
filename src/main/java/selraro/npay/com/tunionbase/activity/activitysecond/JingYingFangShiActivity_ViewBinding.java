/*
 * Wires JingYingFangShiActivity to its layout. The constructor finds the three rows and three
 * icons by id, stores them in the activity's fields, and gives each row a click listener that
 * calls the activity method of the same name. unbind later clears those fields and removes the
 * listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class JingYingFangShiActivity_ViewBinding<T extends JingYingFangShiActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The row views are kept here only so unbind can remove their listeners.
     */
    private View jingyingfangshi1View;
    private View jingyingfangshi2View;
    private View jingyingfangshi3View;

    @UiThread
    public JingYingFangShiActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so the views it binds are ready before these.
        super(target, source);

        View view;
        // findRequiredView fails with an error naming this field and method if the layout lacks
        // the id. castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.jingyingfangshi_1, "field 'jingyingfangshi_1' and method 'jingyingfangshi_1'");
        target.jingyingfangshi_1 = Utils.castView(view, R.id.jingyingfangshi_1, "field 'jingyingfangshi_1'", LinearLayout.class);
        jingyingfangshi1View = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one tap runs the row handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jingyingfangshi_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.jingyingfangshi_2, "field 'jingyingfangshi_2' and method 'jingyingfangshi_2'");
        target.jingyingfangshi_2 = Utils.castView(view, R.id.jingyingfangshi_2, "field 'jingyingfangshi_2'", LinearLayout.class);
        jingyingfangshi2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jingyingfangshi_2();
            }
        });
        // The icons are only stored and get no listener, because taps are handled by the
        // surrounding rows.
        target.jingyingfangshi_img_1 = Utils.findRequiredViewAsType(source, R.id.jingyingfangshi_img_1, "field 'jingyingfangshi_img_1'", ImageView.class);
        target.jingyingfangshi_img_2 = Utils.findRequiredViewAsType(source, R.id.jingyingfangshi_img_2, "field 'jingyingfangshi_img_2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.jingyingfangshi_3, "field 'jingyingfangshi_3' and method 'jingyingfangshi_3'");
        target.jingyingfangshi_3 = Utils.castView(view, R.id.jingyingfangshi_3, "field 'jingyingfangshi_3'", LinearLayout.class);
        jingyingfangshi3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jingyingfangshi_3();
            }
        });
        target.jingyingfangshi_img_3 = Utils.findRequiredViewAsType(source, R.id.jingyingfangshi_img_3, "field 'jingyingfangshi_img_3'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local first, so the clearing below does not rely on the base
        // class's state after super.unbind().
        T target = this.target;

        super.unbind();

        target.jingyingfangshi_1 = null;
        target.jingyingfangshi_2 = null;
        target.jingyingfangshi_img_1 = null;
        target.jingyingfangshi_img_2 = null;
        target.jingyingfangshi_3 = null;
        target.jingyingfangshi_img_3 = null;

        // Detaching the listeners stops the views from holding the activity after unbinding.
        jingyingfangshi1View.setOnClickListener(null);
        jingyingfangshi1View = null;
        jingyingfangshi2View.setOnClickListener(null);
        jingyingfangshi2View = null;
        jingyingfangshi3View.setOnClickListener(null);
        jingyingfangshi3View = null;
    }
}
