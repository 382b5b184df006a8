/*
 * Wires an activity's layout views to its fields and sends clicks on three of them to the
 * activity's handler methods, for a ShuJuZhongXinRiYueBaoActivity target. Every lookup is required
 * and fails when its id is absent from source, so the constructor can only run after the layout
 * holding these ids exists. unbind reverses the work by nulling the same twelve fields and
 * detaching the three listeners kept in this class's own fields.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuJuZhongXinRiYueBaoActivity_ViewBinding<T extends ShuJuZhongXinRiYueBaoActivity>
        extends BaseActivity_ViewBinding<T> {

    /**
     * The clickable views are also kept here, not only on the target, so unbind can still reach
     * them to remove their listeners after the target's fields are nulled.
     */
    private View ribaoBtnView;
    private View yuebaoBtnView;
    private View tongJiShiJianTvView;

    @UiThread
    public ShuJuZhongXinRiYueBaoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.xiala_view = Utils.findRequiredViewAsType(source, R.id.xiala_view, "field 'xiala_view'", ImageView.class);
        target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", FrameLayout.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        View view;
        // The view is looked up as a plain View first so one reference can be cast into the field
        // and also get the click listener. The description names both the field and the method,
        // for the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.ribao_btn, "field 'ribao_btn' and method 'ribao_btn'");
        target.ribao_btn = Utils.castView(view, R.id.ribao_btn, "field 'ribao_btn'", LinearLayout.class);
        ribaoBtnView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not run ribao_btn() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ribao_btn();
            }
        });
        // The same find, cast, keep and listen steps repeat for yuebao_btn and, further down, for
        // tongJiShiJianTv, each with its own field so each listener can be detached.
        view = Utils.findRequiredView(source, R.id.yuebao_btn, "field 'yuebao_btn' and method 'yuebao_btn'");
        target.yuebao_btn = Utils.castView(view, R.id.yuebao_btn, "field 'yuebao_btn'", LinearLayout.class);
        yuebaoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yuebao_btn();
            }
        });
        target.ri_tv = Utils.findRequiredViewAsType(source, R.id.ri_tv, "field 'ri_tv'", TextView.class);
        target.ri_vi = Utils.findRequiredView(source, R.id.ri_vi, "field 'ri_vi'");
        target.yue_tv = Utils.findRequiredViewAsType(source, R.id.yue_tv, "field 'yue_tv'", TextView.class);
        target.yue_vi = Utils.findRequiredView(source, R.id.yue_vi, "field 'yue_vi'");
        view = Utils.findRequiredView(source, R.id.tongJiShiJianTv, "field 'tongJiShiJianTv' and method 'tongJiShiJianTv'");
        target.tongJiShiJianTv = Utils.castView(view, R.id.tongJiShiJianTv, "field 'tongJiShiJianTv'", TextView.class);
        tongJiShiJianTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tongJiShiJianTv();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the field clearing below does
        // not depend on this.target once the base class has finished.
        T target = this.target;
        super.unbind();

        target.xiala_view = null;
        target.beijing = null;
        target.lin = null;
        target.sc = null;
        target.recyclerView = null;
        target.ribao_btn = null;
        target.yuebao_btn = null;
        target.ri_tv = null;
        target.ri_vi = null;
        target.yue_tv = null;
        target.yue_vi = null;
        target.tongJiShiJianTv = null;

        // The listeners are detached and the view references dropped because each anonymous
        // listener captures target, and a view that kept its listener would keep the activity
        // reachable.
        ribaoBtnView.setOnClickListener(null);
        ribaoBtnView = null;
        yuebaoBtnView.setOnClickListener(null);
        yuebaoBtnView = null;
        tongJiShiJianTvView.setOnClickListener(null);
        tongJiShiJianTvView = null;
    }
}
