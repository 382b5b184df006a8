/*
 * Binds the views of an ErpActivity and wires four click targets, yujing_btn, btn0, btn1 and btn2,
 * to the activity methods of the same names, each through a debouncing listener. Each clicked view
 * is kept in its own field so that unbind can remove its listener. Every lookup is required, so a
 * missing id or a wrong view type fails while binding. unbind clears the eight view fields on the
 * activity, then detaches and drops the four listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ErpActivity_ViewBinding<T extends ErpActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each of these four fields holds one click target's view, only so that unbind can reach it
     * again.
     */
    private View view2131232261;
    private View view2131230869;
    private View view2131230870;
    private View view2131230871;

    @UiThread
    public ErpActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.fenleiRecycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenleiRecycleView'", RecyclerView.class);
        target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
        // These three are bound as plain View with no cast, matching the View fields they fill.
        target.leftFrame = Utils.findRequiredView(source, R.id.left_frame, "field 'leftFrame'");
        target.rightFrame = Utils.findRequiredView(source, R.id.right_frame, "field 'rightFrame'");
        target.zhexiubu = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu'");
        // yujing_btn is both a field and a click target, so it is found once, cast for the field
        // and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.yujing_btn, "field 'yujing_btn' and method 'yujing_btn'");
        target.yujing_btn = Utils.castView(view, R.id.yujing_btn, "field 'yujing_btn'", TextView.class);
        view2131232261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yujing_btn();
            }
        });
        target.dataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'dataView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
        // btn0, btn1 and btn2 have no field on the activity; their views are held only here, for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.btn0, "method 'btn0'");
        view2131230869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn0();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn1, "method 'btn1'");
        view2131230870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn1();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "method 'btn2'");
        view2131230871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn2();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before the base unbind so that the fields below are cleared on it.
        T target = this.target;
        super.unbind();

        target.fenleiRecycleView = null;
        target.goodsRecycleView = null;
        target.leftFrame = null;
        target.rightFrame = null;
        target.zhexiubu = null;
        target.yujing_btn = null;
        target.dataView = null;
        target.emptyView = null;

        // Removing each listener drops its captured target, so the activity stays unreachable
        // through views that outlive it.
        view2131232261.setOnClickListener(null);
        view2131232261 = null;
        view2131230869.setOnClickListener(null);
        view2131230869 = null;
        view2131230870.setOnClickListener(null);
        view2131230870 = null;
        view2131230871.setOnClickListener(null);
        view2131230871 = null;
    }
}
