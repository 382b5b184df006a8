/*
 * Binds the views of the payment-detail screen to fields of the target activity and connects one
 * button's click to target.tuikuang_btn(). The binding runs on top of whatever the base binding
 * attaches. Each lookup is required and typed, so the layout must contain every listed id with the
 * matching view class. unbind nulls each field and detaches the single click listener. Any field
 * added to the activity must therefore be bound in the constructor and cleared in unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouYinDeatilsActivity_ViewBinding<T extends ShouYinDeatilsActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Holds the one view that gets a click listener, so unbind can remove it later.
     */
    private View view2131232012;

    @UiThread
    public ShouYinDeatilsActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so any fields it binds are set before these.
        super(target, source);

        View view;
        // Lookups run in order, and the first missing or mistyped view throws. Fields bound after
        // that point stay unassigned.
        target.detailsTv1 = Utils.findRequiredViewAsType(source, R.id.details_tv_1, "field 'detailsTv1'", TextView.class);
        target.detailsTv2 = Utils.findRequiredViewAsType(source, R.id.details_tv_2, "field 'detailsTv2'", TextView.class);
        target.detailsTv7 = Utils.findRequiredViewAsType(source, R.id.details_tv_7, "field 'detailsTv7'", TextView.class);
        target.detailsTvYouhuiZhekou = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_zhekou, "field 'detailsTvYouhuiZhekou'", TextView.class);
        target.detailsTvYouhuiZhekouTv = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_zhekou_tv, "field 'detailsTvYouhuiZhekouTv'", TextView.class);
        target.detailsTvYouhui = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui, "field 'detailsTvYouhui'", TextView.class);
        target.detailsTvYouhuiTv = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_tv, "field 'detailsTvYouhuiTv'", TextView.class);
        target.youhuihoujineTv = Utils.findRequiredViewAsType(source, R.id.youhuihoujine_tv, "field 'youhuihoujineTv'", TextView.class);
        target.xiugaihoujineTv = Utils.findRequiredViewAsType(source, R.id.xiugaihoujine_tv, "field 'xiugaihoujineTv'", TextView.class);
        target.gaijiafangshi_tv = Utils.findRequiredViewAsType(source, R.id.gaijiafangshi_tv, "field 'gaijiafangshi_tv'", TextView.class);
        target.totlePriceTv = Utils.findRequiredViewAsType(source, R.id.totle_price_tv, "field 'totlePriceTv'", TextView.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
        target.detailsTv77 = Utils.findRequiredViewAsType(source, R.id.details_tv_77, "field 'detailsTv77'", TextView.class);
        // These three lines bind a LinearLayout, a TextView and then another LinearLayout. The
        // declared class here must agree with the class used in the layout, or the cast check
        // fails.
        target.zhifufangshiAaa = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_aaa, "field 'zhifufangshiAaa'", LinearLayout.class);
        target.textViewBbb = Utils.findRequiredViewAsType(source, R.id.textView_bbb, "field 'textViewBbb'", TextView.class);
        target.zhifufangshiBbb = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_bbb, "field 'zhifufangshiBbb'", LinearLayout.class);
        target.xiadanshijianTv = Utils.findRequiredViewAsType(source, R.id.xiadanshijian_tv, "field 'xiadanshijianTv'", TextView.class);
        target.detailsTv6 = Utils.findRequiredViewAsType(source, R.id.details_tv_6, "field 'detailsTv6'", TextView.class);
        target.detailsTv10 = Utils.findRequiredViewAsType(source, R.id.details_tv_10, "field 'detailsTv10'", TextView.class);
        target.detailsTv999 = Utils.findRequiredViewAsType(source, R.id.details_tv_999, "field 'detailsTv999'", TextView.class);
        target.detailsTv9999 = Utils.findRequiredViewAsType(source, R.id.details_tv_9999, "field 'detailsTv9999'", TextView.class);
        target.detailsTv4 = Utils.findRequiredViewAsType(source, R.id.details_tv_4, "field 'detailsTv4'", TextView.class);
        target.detailsTv8 = Utils.findRequiredViewAsType(source, R.id.details_tv_8, "field 'detailsTv8'", TextView.class);
        target.caozuoyuanTv = Utils.findRequiredViewAsType(source, R.id.caozuoyuan_tv, "field 'caozuoyuanTv'", TextView.class);
        target.renshuTv = Utils.findRequiredViewAsType(source, R.id.renshu_tv, "field 'renshuTv'", TextView.class);
        // Container lookups are checked for LinearLayout rather than a general View, so changing
        // the layout's container type requires changing this line.
        target.linRenshu = Utils.findRequiredViewAsType(source, R.id.lin_renshu, "field 'linRenshu'", LinearLayout.class);
        target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
        target.lin4 = Utils.findRequiredViewAsType(source, R.id.lin_4, "field 'lin4'", LinearLayout.class);
        target.detailsTv5 = Utils.findRequiredViewAsType(source, R.id.details_tv_5, "field 'detailsTv5'", TextView.class);
        target.detailsTv9 = Utils.findRequiredViewAsType(source, R.id.details_tv_9, "field 'detailsTv9'", TextView.class);
        target.lin5 = Utils.findRequiredViewAsType(source, R.id.lin_5, "field 'lin5'", LinearLayout.class);
        // The rere fields and the several _re containers below are bound as RelativeLayout and
        // must keep that class in the layout.
        target.rere11 = Utils.findRequiredViewAsType(source, R.id.rere11, "field 'rere11'", RelativeLayout.class);
        target.rere22 = Utils.findRequiredViewAsType(source, R.id.rere22, "field 'rere22'", RelativeLayout.class);
        target.rere33 = Utils.findRequiredViewAsType(source, R.id.rere33, "field 'rere33'", RelativeLayout.class);
        target.tuikuang_rere = Utils.findRequiredViewAsType(source, R.id.tuikuang_rere, "field 'tuikuang_rere'", RelativeLayout.class);
        target.tuikuang_tv = Utils.findRequiredViewAsType(source, R.id.tuikuang_tv, "field 'tuikuang_tv'", TextView.class);
        target.cai_lin = Utils.findRequiredViewAsType(source, R.id.cai_lin, "field 'cai_lin'", LinearLayout.class);
        target.heji_tv = Utils.findRequiredViewAsType(source, R.id.heji_tv, "field 'heji_tv'", TextView.class);
        target.haopai_tv = Utils.findRequiredViewAsType(source, R.id.haopai_tv, "field 'haopai_tv'", TextView.class);
        // This view is looked up once and used for both the field and the click binding, which is
        // why the description mentions both the field and the method.
        view = Utils.findRequiredView(source, R.id.tuikuang_btn, "field 'tuikuang_btn' and method 'tuikuang_btn'");
        // castView checks the already-found view against TextView, so a button declared with
        // another class in the layout fails here.
        target.tuikuang_btn = Utils.castView(view, R.id.tuikuang_btn, "field 'tuikuang_btn'", TextView.class);
        // Stored before the listener is set, so unbind can always find the view that carries it.
        view2131232012 = view;
        // Debouncing drops rapid repeat clicks, so one double tap does not call tuikuang_btn()
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tuikuang_btn();
            }
        });
        // Bindings continue after the click wiring, so a missing view from here down throws only
        // after the listener is already attached.
        target.huiyuan_re = Utils.findRequiredViewAsType(source, R.id.huiyuan_re, "field 'huiyuan_re'", RelativeLayout.class);
        target.chuzhika_re = Utils.findRequiredViewAsType(source, R.id.chuzhika_re, "field 'chuzhika_re'", RelativeLayout.class);
        target.huiyuan_tv = Utils.findRequiredViewAsType(source, R.id.huiyuan_tv, "field 'huiyuan_tv'", TextView.class);
        target.chuzhika_tv = Utils.findRequiredViewAsType(source, R.id.chuzhika_tv, "field 'chuzhika_tv'", TextView.class);
        // The scroll view is bound last; its order has no effect beyond when a lookup failure
        // would surface.
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the field clearing below does
        // not rely on this.target after the base class has run.
        T target = this.target;

        super.unbind();

        // Every field bound in the constructor is nulled here in the same order, so the activity
        // keeps no view references after unbind.
        target.detailsTv1 = null;
        target.detailsTv2 = null;
        target.detailsTv7 = null;
        target.detailsTvYouhuiZhekou = null;
        target.detailsTvYouhuiZhekouTv = null;
        target.detailsTvYouhui = null;
        target.detailsTvYouhuiTv = null;
        target.youhuihoujineTv = null;
        target.xiugaihoujineTv = null;
        target.gaijiafangshi_tv = null;
        target.totlePriceTv = null;
        target.textView5 = null;
        target.detailsTv77 = null;
        target.zhifufangshiAaa = null;
        target.textViewBbb = null;
        target.zhifufangshiBbb = null;
        target.xiadanshijianTv = null;
        target.detailsTv6 = null;
        target.detailsTv10 = null;
        target.detailsTv999 = null;
        target.detailsTv9999 = null;
        target.detailsTv4 = null;
        target.detailsTv8 = null;
        target.caozuoyuanTv = null;
        target.renshuTv = null;
        target.linRenshu = null;
        target.beizhu = null;
        target.lin4 = null;
        target.detailsTv5 = null;
        target.detailsTv9 = null;
        target.lin5 = null;
        target.rere11 = null;
        target.rere22 = null;
        target.rere33 = null;
        target.tuikuang_rere = null;
        target.tuikuang_tv = null;
        target.cai_lin = null;
        target.heji_tv = null;
        target.haopai_tv = null;
        // The button field is cleared like the others, while its listener is removed separately
        // below through the stored view.
        target.tuikuang_btn = null;
        target.huiyuan_re = null;
        target.chuzhika_re = null;
        target.huiyuan_tv = null;
        target.chuzhika_tv = null;
        target.sc = null;

        // Detaching the listener releases the anonymous class's reference to target. After this
        // the stored view is also dropped.
        view2131232012.setOnClickListener(null);
        view2131232012 = null;
    }
}
