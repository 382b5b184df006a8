/*
 * Connects the views of DianDanSecondActivity to its fields and click methods. The constructor
 * finds each required view by id and throws, naming the field and method, when one is absent. For
 * six views it also installs a DebouncingOnClickListener that calls the target method of the same
 * name. Those six views are kept in private fields so unbind can detach their listeners. unbind
 * first clears every target field, then removes the listeners and drops the saved views.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DianDanSecondActivity_ViewBinding<T extends DianDanSecondActivity> extends BaseActivity_ViewBinding<T> {



    /**
     * target is final because each anonymous listener below calls back into it.
     */
    @UiThread
    public DianDanSecondActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.lin_11 = Utils.findRequiredViewAsType(source, R.id.lin_11, "field 'lin_11'", LinearLayout.class);
        // findRequiredView plus castView is used instead of findRequiredViewAsType where the view
        // also needs a click listener, so the untyped View can be stored for unbind.
        View view = Utils.findRequiredView(source, R.id.huiyuandenglu_btn, "field 'huiyuandenglu_btn' and method 'huiyuandenglu_btn'");
        target.huiyuandenglu_btn = Utils.castView(view, R.id.huiyuandenglu_btn, "field 'huiyuandenglu_btn'", TextView.class);
        huiyuandengluView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed its
        // pending re-enable, so a fast double tap runs huiyuandenglu_btn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.huiyuandenglu_btn();
            }
        });
        // The view variable is reused for each clickable view; its previous value is already saved
        // in huiyuandengluView, which is what unbind relies on.
        view = Utils.findRequiredView(source, R.id.huiyuantuichu_btn, "field 'huiyuantuichu_btn' and method 'huiyuantuichu_btn'");
        target.huiyuantuichu_btn = Utils.castView(view, R.id.huiyuantuichu_btn, "field 'huiyuantuichu_btn'", TextView.class);
        huiyuantuichuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.huiyuantuichu_btn();
            }
        });
        // sure_btn, like the price and label views, is bound as a field only, with no click
        // handling here.
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qicai_btn, "field 'qicai_btn' and method 'qicai_btn'");
        target.qicai_btn = Utils.castView(view, R.id.qicai_btn, "field 'qicai_btn'", TextView.class);
        qicaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.qicai_btn();
            }
        });
        // The five VIP price views are looked up one by one; each id must exist in the layout or
        // construction throws.
        target.vip_price_1 = Utils.findRequiredViewAsType(source, R.id.vip_price_1, "field 'vip_price_1'", TextView.class);
        target.vip_price_2 = Utils.findRequiredViewAsType(source, R.id.vip_price_2, "field 'vip_price_2'", TextView.class);
        target.vip_price_3 = Utils.findRequiredViewAsType(source, R.id.vip_price_3, "field 'vip_price_3'", TextView.class);
        target.vip_price_4 = Utils.findRequiredViewAsType(source, R.id.vip_price_4, "field 'vip_price_4'", TextView.class);
        target.vip_price_5 = Utils.findRequiredViewAsType(source, R.id.vip_price_5, "field 'vip_price_5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.youhui_btn, "field 'youhui_btn' and method 'youhui_btn'");
        // youhui_btn is cast to FrameLayout rather than TextView, so the view with this id in the
        // layout must be a FrameLayout.
        target.youhui_btn = Utils.castView(view, R.id.youhui_btn, "field 'youhui_btn'", FrameLayout.class);
        youhuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.youhui_btn();
            }
        });
        target.price_before = Utils.findRequiredViewAsType(source, R.id.price_before, "field 'price_before'", TextView.class);
        target.jinge_tvtv = Utils.findRequiredViewAsType(source, R.id.jinge_tvtv, "field 'jinge_tvtv'", TextView.class);
        target.denglu_lin = Utils.findRequiredViewAsType(source, R.id.denglu_lin, "field 'denglu_lin'", FrameLayout.class);
        // beizhu_tv is a TextView that is also clickable and calls beizhu_tv on the target.
        view = Utils.findRequiredView(source, R.id.beizhu_tv, "field 'beizhu_tv' and method 'beizhu_tv'");
        target.beizhu_tv = Utils.castView(view, R.id.beizhu_tv, "field 'beizhu_tv'", TextView.class);
        beizhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.beizhu_tv();
            }
        });
        view = Utils.findRequiredView(source, R.id.haopai_tv, "field 'haopai_tv' and method 'haopai_tv'");
        target.haopai_tv = Utils.castView(view, R.id.haopai_tv, "field 'haopai_tv'", TextView.class);
        haopaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.haopai_tv();
            }
        });
        target.haopai_str_tv = Utils.findRequiredViewAsType(source, R.id.haopai_str_tv, "field 'haopai_str_tv'", TextView.class);
        // chang_price_btn is an ImageView with no listener bound here.
        target.chang_price_btn = Utils.findRequiredViewAsType(source, R.id.chang_price_btn, "field 'chang_price_btn'", ImageView.class);
        target.fl_beizhu = Utils.findRequiredViewAsType(source, R.id.fl_beizhu, "field 'fl_beizhu'", FlowLayout.class);
    }

    @Override
    public void unbind() {

        // target is read into a local before super.unbind so the fields can still be nulled
        // afterwards.
        T target = this.target;
        super.unbind();

        target.lin = null;
        target.price = null;
        target.lin_11 = null;
        target.huiyuandenglu_btn = null;
        target.huiyuantuichu_btn = null;
        target.sure_btn = null;
        target.qicai_btn = null;
        target.vip_price_1 = null;
        target.vip_price_2 = null;
        target.vip_price_3 = null;
        target.vip_price_4 = null;
        target.vip_price_5 = null;
        target.youhui_btn = null;
        target.price_before = null;
        target.jinge_tvtv = null;
        target.denglu_lin = null;
        target.beizhu_tv = null;
        target.haopai_tv = null;
        target.haopai_str_tv = null;
        target.chang_price_btn = null;
        target.fl_beizhu = null;
        // Listeners are removed from the saved views so they stop calling into the activity.
        // unbind can run only once per binding: a second call reaches these lines with the saved
        // views already null.
        huiyuandengluView.setOnClickListener(null);
        huiyuandengluView = null;
        huiyuantuichuView.setOnClickListener(null);
        huiyuantuichuView = null;
        qicaiView.setOnClickListener(null);
        qicaiView = null;
        youhuiView.setOnClickListener(null);
        youhuiView = null;
        beizhuView.setOnClickListener(null);
        beizhuView = null;
        haopaiView.setOnClickListener(null);
        haopaiView = null;
    }

    /**
     * Saved clickable views, set in the constructor and cleared in unbind.
     */
    private View huiyuandengluView;
    private View huiyuantuichuView;
    private View qicaiView;
    private View youhuiView;
    private View beizhuView;
    private View haopaiView;
}
