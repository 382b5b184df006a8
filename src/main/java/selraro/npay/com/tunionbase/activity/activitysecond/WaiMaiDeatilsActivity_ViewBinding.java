/*
 * Binds the views of a WaiMaiDeatilsActivity layout onto the activity's fields, and wires two
 * buttons to the activity's zuo_btn() and you_btn() methods. The constructor lets the base binding
 * handle its own views first, then looks up each view by id in source and assigns it to the
 * matching target field. The two button views are also kept in this object so that unbind() can
 * detach their listeners. unbind() clears every field set here, so it assumes the constructor has
 * fully run.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * T is bounded by WaiMaiDeatilsActivity so each lookup below can be assigned straight to that
 * activity's fields without a cast, while the base binding handles the views it declares.
 */
public class WaiMaiDeatilsActivity_ViewBinding<T extends WaiMaiDeatilsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can remove the listener set in the constructor; it is null again after
   * unbind().
   */
  private View zuoBtnView;

  private View youBtnView;

  @UiThread
  public WaiMaiDeatilsActivity_ViewBinding(final T target, View source) {
    // Runs first, so the base binding's views are bound before any lookup below, and unbind()
    // later reads target from the base's field.
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not the given class. The quoted description goes into that error message, so one bad
    // layout id aborts the whole binding.
    target.detailsTv1 = Utils.findRequiredViewAsType(source, R.id.details_tv_1, "field 'detailsTv1'", TextView.class);
    target.detailsTv2 = Utils.findRequiredViewAsType(source, R.id.details_tv_2, "field 'detailsTv2'", TextView.class);
    target.detailsTv7 = Utils.findRequiredViewAsType(source, R.id.details_tv_7, "field 'detailsTv7'", TextView.class);
    target.detailsTvYouhuiZhekou = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_zhekou, "field 'detailsTvYouhuiZhekou'", TextView.class);
    target.detailsTvYouhuiZhekouTv = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_zhekou_tv, "field 'detailsTvYouhuiZhekouTv'", TextView.class);
    target.detailsTvYouhui = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui, "field 'detailsTvYouhui'", TextView.class);
    target.detailsTvYouhuiTv = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_tv, "field 'detailsTvYouhuiTv'", TextView.class);
    target.rere11 = Utils.findRequiredViewAsType(source, R.id.rere11, "field 'rere11'", RelativeLayout.class);
    target.rere22 = Utils.findRequiredViewAsType(source, R.id.rere22, "field 'rere22'", RelativeLayout.class);
    target.rere33 = Utils.findRequiredViewAsType(source, R.id.rere33, "field 'rere33'", RelativeLayout.class);
    target.tuikuang_rere = Utils.findRequiredViewAsType(source, R.id.tuikuang_rere, "field 'tuikuang_rere'", RelativeLayout.class);
    target.gaijiafangshi_tv = Utils.findRequiredViewAsType(source, R.id.gaijiafangshi_tv, "field 'gaijiafangshi_tv'", TextView.class);
    target.tuikuang_tv = Utils.findRequiredViewAsType(source, R.id.tuikuang_tv, "field 'tuikuang_tv'", TextView.class);
    target.totlePriceTv = Utils.findRequiredViewAsType(source, R.id.totle_price_tv, "field 'totlePriceTv'", TextView.class);
    target.textViewBbb = Utils.findRequiredViewAsType(source, R.id.textView_bbb, "field 'textViewBbb'", TextView.class);
    target.zhifufangshiBbb = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_bbb, "field 'zhifufangshiBbb'", LinearLayout.class);
    target.detailsTv6 = Utils.findRequiredViewAsType(source, R.id.details_tv_6, "field 'detailsTv6'", TextView.class);
    target.detailsTv10 = Utils.findRequiredViewAsType(source, R.id.details_tv_10, "field 'detailsTv10'", TextView.class);
    target.detailsTv999 = Utils.findRequiredViewAsType(source, R.id.details_tv_999, "field 'detailsTv999'", TextView.class);
    target.detailsTv9999 = Utils.findRequiredViewAsType(source, R.id.details_tv_9999, "field 'detailsTv9999'", TextView.class);
    target.renshuTv = Utils.findRequiredViewAsType(source, R.id.renshu_tv, "field 'renshuTv'", TextView.class);
    target.linRenshu = Utils.findRequiredViewAsType(source, R.id.lin_renshu, "field 'linRenshu'", LinearLayout.class);
    target.haopai_tv = Utils.findRequiredViewAsType(source, R.id.haopai_tv, "field 'haopai_tv'", TextView.class);
    target.youhuihoujine_tv = Utils.findRequiredViewAsType(source, R.id.youhuihoujine_tv, "field 'youhuihoujine_tv'", TextView.class);
    target.xiugaihoujine_tv = Utils.findRequiredViewAsType(source, R.id.xiugaihoujine_tv, "field 'xiugaihoujine_tv'", TextView.class);
    target.cai_lin = Utils.findRequiredViewAsType(source, R.id.cai_lin, "field 'cai_lin'", LinearLayout.class);
    target.heji_tv = Utils.findRequiredViewAsType(source, R.id.heji_tv, "field 'heji_tv'", TextView.class);
    // This lookup is split into findRequiredView and castView because the same View is needed both
    // as the typed field and as the holder of the click listener. The description names both the
    // field and the method for the error message.
    View view = Utils.findRequiredView(source, R.id.zuo_btn, "field 'zuo_btn' and method 'zuo_btn'");
    target.zuo_btn = Utils.castView(view, R.id.zuo_btn, "field 'zuo_btn'", TextView.class);
    zuoBtnView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // posted back. A fast double tap therefore calls target.zuo_btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zuo_btn();
      }
    });
    // The view variable is reused for the second button. zuoBtnView has already captured the first
    // one, so overwriting view loses nothing.
    view = Utils.findRequiredView(source, R.id.you_btn, "field 'you_btn' and method 'you_btn'");
    target.you_btn = Utils.castView(view, R.id.you_btn, "field 'you_btn'", TextView.class);
    youBtnView = view;
    // This is a separate listener instance, so the right button calls target.you_btn()
    // independently of the left one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.you_btn();
      }
    });
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.huiyuan_re = Utils.findRequiredViewAsType(source, R.id.huiyuan_re, "field 'huiyuan_re'", RelativeLayout.class);
    target.chuzhika_re = Utils.findRequiredViewAsType(source, R.id.chuzhika_re, "field 'chuzhika_re'", RelativeLayout.class);
    target.huiyuan_tv = Utils.findRequiredViewAsType(source, R.id.huiyuan_tv, "field 'huiyuan_tv'", TextView.class);
    target.chuzhika_tv = Utils.findRequiredViewAsType(source, R.id.chuzhika_tv, "field 'chuzhika_tv'", TextView.class);
    target.shouhuodizhi_1 = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi_1, "field 'shouhuodizhi_1'", TextView.class);
    target.shouhuodizhi_2 = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi_2, "field 'shouhuodizhi_2'", TextView.class);
    target.shouhuodizhi_3 = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi_3, "field 'shouhuodizhi_3'", TextView.class);
    target.daijiedan_lin = Utils.findRequiredViewAsType(source, R.id.daijiedan_lin, "field 'daijiedan_lin'", RelativeLayout.class);
    target.daijiedan_tv1 = Utils.findRequiredViewAsType(source, R.id.daijiedan_tv1, "field 'daijiedan_tv1'", TextView.class);
    target.daijiedan_tv2 = Utils.findRequiredViewAsType(source, R.id.daijiedan_tv2, "field 'daijiedan_tv2'", TextView.class);
    target.details_tv_1_fr = Utils.findRequiredViewAsType(source, R.id.details_tv_1_fr, "field 'details_tv_1_fr'", FrameLayout.class);
    target.jujue_tv = Utils.findRequiredViewAsType(source, R.id.jujue_tv, "field 'jujue_tv'", TextView.class);
    target.peisongfei_tv = Utils.findRequiredViewAsType(source, R.id.peisongfei_tv, "field 'peisongfei_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), so the clearing below does not depend
    // on what the base does to its shared field.
    T target = this.target;
    super.unbind();

    // Nulling each field drops the activity's references to the views. Any later use of these
    // fields from the activity will see null.
    target.detailsTv1 = null;
    target.detailsTv2 = null;
    target.detailsTv7 = null;
    target.detailsTvYouhuiZhekou = null;
    target.detailsTvYouhuiZhekouTv = null;
    target.detailsTvYouhui = null;
    target.detailsTvYouhuiTv = null;
    target.rere11 = null;
    target.rere22 = null;
    target.rere33 = null;
    target.tuikuang_rere = null;
    target.gaijiafangshi_tv = null;
    target.tuikuang_tv = null;
    target.totlePriceTv = null;
    target.textViewBbb = null;
    target.zhifufangshiBbb = null;
    target.detailsTv6 = null;
    target.detailsTv10 = null;
    target.detailsTv999 = null;
    target.detailsTv9999 = null;
    target.renshuTv = null;
    target.linRenshu = null;
    target.haopai_tv = null;
    target.youhuihoujine_tv = null;
    target.xiugaihoujine_tv = null;
    target.cai_lin = null;
    target.heji_tv = null;
    target.zuo_btn = null;
    target.you_btn = null;
    target.sc = null;
    target.huiyuan_re = null;
    target.chuzhika_re = null;
    target.huiyuan_tv = null;
    target.chuzhika_tv = null;
    target.shouhuodizhi_1 = null;
    target.shouhuodizhi_2 = null;
    target.shouhuodizhi_3 = null;
    target.daijiedan_lin = null;
    target.daijiedan_tv1 = null;
    target.daijiedan_tv2 = null;
    target.details_tv_1_fr = null;
    target.jujue_tv = null;
    target.peisongfei_tv = null;

    // The listeners are detached before the references are dropped, so the buttons stop calling
    // into the activity. Calling unbind() a second time finds zuoBtnView already null.
    zuoBtnView.setOnClickListener(null);
    zuoBtnView = null;
    youBtnView.setOnClickListener(null);
    youBtnView = null;
  }
}
