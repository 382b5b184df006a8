/*
 * Wires KaiTaiChooseGoodsActivity to its layout. The constructor finds two RecyclerViews, a
 * ScrollView, containers, labels and a MsgView by id, stores them in the activity's fields, and
 * adds debounced click listeners. Those listeners call gouwuche(), zhexiubu() and qingkong_btn().
 * unbind clears the fields and removes the three listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class KaiTaiChooseGoodsActivity_ViewBinding<T extends KaiTaiChooseGoodsActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View gouwucheReView;
    private View zhexiubuView;
    private View qingkongBtnView;

    @UiThread
    public KaiTaiChooseGoodsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        // The string passed in names the field in that error.
        target.fenlei_recycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenlei_recycleView'", RecyclerView.class);
        target.caiping_recycleView = Utils.findRequiredViewAsType(source, R.id.caiping_recycleView, "field 'caiping_recycleView'", RecyclerView.class);
        // gouwuche_re is both stored as a LinearLayout field and given a listener that calls
        // gouwuche().
        view = Utils.findRequiredView(source, R.id.gouwuche_re, "field 'gouwuche_re' and method 'gouwuche'");
        target.gouwuche_re = Utils.castView(view, R.id.gouwuche_re, "field 'gouwuche_re'", LinearLayout.class);
        gouwucheReView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gouwuche();
            }
        });
        target.yixuan_lin_lin = Utils.findRequiredViewAsType(source, R.id.yixuan_lin_lin, "field 'yixuan_lin_lin'", ScrollView.class);
        target.yixuan_lin = Utils.findRequiredViewAsType(source, R.id.yixuan_lin, "field 'yixuan_lin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu' and method 'zhexiubu'");
        // zhexiubu is stored as a plain View with no type cast, and its click calls zhexiubu().
        target.zhexiubu = view;
        zhexiubuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zhexiubu();
            }
        });
        // The field message_point is bound to the id message_point_2, so the two names differ.
        target.message_point = Utils.findRequiredViewAsType(source, R.id.message_point_2, "field 'message_point'", MsgView.class);
        target.xiadan_btn = Utils.findRequiredViewAsType(source, R.id.xiadan_btn, "field 'xiadan_btn'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.fenshu_tv = Utils.findRequiredViewAsType(source, R.id.fenshu_tv, "field 'fenshu_tv'", TextView.class);
        // qingkong_btn gets only a listener and no field, so unbind has no field for it to clear.
        view = Utils.findRequiredView(source, R.id.qingkong_btn, "method 'qingkong_btn'");
        qingkongBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qingkong_btn();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.fenlei_recycleView = null;
        target.caiping_recycleView = null;
        target.gouwuche_re = null;
        target.yixuan_lin_lin = null;
        target.yixuan_lin = null;
        target.zhexiubu = null;
        target.message_point = null;
        target.xiadan_btn = null;
        target.title_tv = null;
        target.fenshu_tv = null;

        // Listeners are removed only after the fields are cleared. Each saved view is nulled once
        // its listener is gone.
        gouwucheReView.setOnClickListener(null);
        gouwucheReView = null;
        zhexiubuView.setOnClickListener(null);
        zhexiubuView = null;
        qingkongBtnView.setOnClickListener(null);
        qingkongBtnView = null;
    }
}
