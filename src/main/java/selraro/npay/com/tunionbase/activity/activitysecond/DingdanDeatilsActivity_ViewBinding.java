/*
 * Binds the views of an order detail screen. One clickable TextView, tuikuang_btn, is wired so its
 * taps call the activity's tuikuang_btn() method, and 46 further TextViews, RelativeLayouts,
 * LinearLayouts and a ScrollView are looked up by id. The clickable view is bound first and kept
 * in viewTuikuangBtn so that unbind() can detach its listener. unbind() runs the base cleanup,
 * nulls every bound field and then removes the click listener.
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

/**
 * Binds the views of DingdanDeatilsActivity into its fields and wires its clicks.
 */
public class DingdanDeatilsActivity_ViewBinding<T extends DingdanDeatilsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The tuikuang_btn view itself, kept so unbind() can clear its click listener. It is set in the
   * constructor and is null after unbind().
   */
  private View viewTuikuangBtn;

  @UiThread
  public DingdanDeatilsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Found as a plain View because it is used twice: it is cast into the tuikuang_btn field,
    // which throws if it is not a TextView, and it is given the listener. The description names
    // both the field and the method, so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tuikuang_btn, "field 'tuikuang_btn' and method 'tuikuang_btn'");
    target.tuikuang_btn = Utils.castView(view, R.id.tuikuang_btn, "field 'tuikuang_btn'", TextView.class);
    viewTuikuangBtn = view;
    // The debouncing listener drops a click that comes before the main looper re-enables the flag
    // shared by all such listeners, so a quick double tap reaches tuikuang_btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuikuang_btn();
      }
    });
    // From here on each field is looked up on its own, and the first missing or mistyped id throws
    // and leaves every later field unset.
    target.detailsTv1 = Utils.findRequiredViewAsType(source, R.id.details_tv_1, "field 'detailsTv1'", TextView.class);
    target.gaijiafangshi_tv = Utils.findRequiredViewAsType(source, R.id.gaijiafangshi_tv, "field 'gaijiafangshi_tv'", TextView.class);
    target.detailsTv2 = Utils.findRequiredViewAsType(source, R.id.details_tv_2, "field 'detailsTv2'", TextView.class);
    // details_tv_5 is bound before details_tv_4; the order does not matter as long as every id
    // exists.
    target.detailsTv5 = Utils.findRequiredViewAsType(source, R.id.details_tv_5, "field 'detailsTv5'", TextView.class);
    target.detailsTv4 = Utils.findRequiredViewAsType(source, R.id.details_tv_4, "field 'detailsTv4'", TextView.class);
    target.detailsTv6 = Utils.findRequiredViewAsType(source, R.id.details_tv_6, "field 'detailsTv6'", TextView.class);
    target.detailsTv7 = Utils.findRequiredViewAsType(source, R.id.details_tv_7, "field 'detailsTv7'", TextView.class);
    target.detailsTv8 = Utils.findRequiredViewAsType(source, R.id.details_tv_8, "field 'detailsTv8'", TextView.class);
    target.detailsTv9 = Utils.findRequiredViewAsType(source, R.id.details_tv_9, "field 'detailsTv9'", TextView.class);
    target.detailsTv10 = Utils.findRequiredViewAsType(source, R.id.details_tv_10, "field 'detailsTv10'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
    // details_tv_9999, details_tv_999 and details_tv_77 are ids distinct from details_tv_9 and
    // details_tv_7, and each maps to its own field.
    target.detailsTv9999 = Utils.findRequiredViewAsType(source, R.id.details_tv_9999, "field 'detailsTv9999'", TextView.class);
    target.detailsTv999 = Utils.findRequiredViewAsType(source, R.id.details_tv_999, "field 'detailsTv999'", TextView.class);
    target.detailsTv77 = Utils.findRequiredViewAsType(source, R.id.details_tv_77, "field 'detailsTv77'", TextView.class);
    target.detailsTvYouhui = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui, "field 'detailsTvYouhui'", TextView.class);
    target.detailsTvYouhuiTv = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_tv, "field 'detailsTvYouhuiTv'", TextView.class);
    target.detailsTvYouhuiZhekou = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_zhekou, "field 'detailsTvYouhuiZhekou'", TextView.class);
    target.detailsTvYouhuiZhekouTv = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_zhekou_tv, "field 'detailsTvYouhuiZhekouTv'", TextView.class);
    target.chuzhika_tv = Utils.findRequiredViewAsType(source, R.id.chuzhika_tv, "field 'chuzhika_tv'", TextView.class);
    target.jifen_tv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifen_tv'", TextView.class);
    target.huiyuan_tv = Utils.findRequiredViewAsType(source, R.id.huiyuan_tv, "field 'huiyuan_tv'", TextView.class);
    // huiyuan_re, chuzhika_re and jifen_re are RelativeLayouts, not TextViews, so the layout must
    // declare them with that type or a subclass.
    target.huiyuan_re = Utils.findRequiredViewAsType(source, R.id.huiyuan_re, "field 'huiyuan_re'", RelativeLayout.class);
    target.chuzhika_re = Utils.findRequiredViewAsType(source, R.id.chuzhika_re, "field 'chuzhika_re'", RelativeLayout.class);
    target.jifen_re = Utils.findRequiredViewAsType(source, R.id.jifen_re, "field 'jifen_re'", RelativeLayout.class);
    target.caozuoyuan_tv = Utils.findRequiredViewAsType(source, R.id.caozuoyuan_tv, "field 'caozuoyuan_tv'", TextView.class);
    target.xiadanshijian_tv = Utils.findRequiredViewAsType(source, R.id.xiadanshijian_tv, "field 'xiadanshijian_tv'", TextView.class);
    target.cai_lin = Utils.findRequiredViewAsType(source, R.id.cai_lin, "field 'cai_lin'", LinearLayout.class);
    target.heji_tv = Utils.findRequiredViewAsType(source, R.id.heji_tv, "field 'heji_tv'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.totlePriceTv = Utils.findRequiredViewAsType(source, R.id.totle_price_tv, "field 'totlePriceTv'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.zhifufangshi_bbb = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_bbb, "field 'zhifufangshi_bbb'", LinearLayout.class);
    // The field zhifufangshi_lin takes the view with id zhifufangshi_aaa, not an id named after
    // the field, so look for zhifufangshi_aaa when changing that part of the layout.
    target.zhifufangshi_lin = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_aaa, "field 'zhifufangshi_lin'", LinearLayout.class);
    target.textView_bbb = Utils.findRequiredViewAsType(source, R.id.textView_bbb, "field 'textView_bbb'", TextView.class);
    target.haopai_tv = Utils.findRequiredViewAsType(source, R.id.haopai_tv, "field 'haopai_tv'", TextView.class);
    target.tuikuang_tv = Utils.findRequiredViewAsType(source, R.id.tuikuang_tv, "field 'tuikuang_tv'", TextView.class);
    target.lin_4 = Utils.findRequiredViewAsType(source, R.id.lin_4, "field 'lin_4'", LinearLayout.class);
    target.lin_5 = Utils.findRequiredViewAsType(source, R.id.lin_5, "field 'lin_5'", LinearLayout.class);
    target.lin_renshu = Utils.findRequiredViewAsType(source, R.id.lin_renshu, "field 'lin_renshu'", LinearLayout.class);
    target.xiugaihoujine_tv = Utils.findRequiredViewAsType(source, R.id.xiugaihoujine_tv, "field 'xiugaihoujine_tv'", TextView.class);
    target.youhuihoujine_tv = Utils.findRequiredViewAsType(source, R.id.youhuihoujine_tv, "field 'youhuihoujine_tv'", TextView.class);
    // rere11, rere22 and rere33 are bound as RelativeLayouts under ids spelled the same as their
    // fields.
    target.rere11 = Utils.findRequiredViewAsType(source, R.id.rere11, "field 'rere11'", RelativeLayout.class);
    target.rere22 = Utils.findRequiredViewAsType(source, R.id.rere22, "field 'rere22'", RelativeLayout.class);
    target.rere33 = Utils.findRequiredViewAsType(source, R.id.rere33, "field 'rere33'", RelativeLayout.class);
    target.tuikuang_rere = Utils.findRequiredViewAsType(source, R.id.tuikuang_rere, "field 'tuikuang_rere'", RelativeLayout.class);
    target.renshuTv = Utils.findRequiredViewAsType(source, R.id.renshu_tv, "field 'renshuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is read into a local before super.unbind(), which may reset it, so the nulling
    // below still reaches the activity.
    super.unbind();

    // Fields are nulled in a different order from the binding order; only the set matters, and it
    // must include every bound field, tuikuang_btn among them, or the activity keeps a reference
    // to a view.
    target.detailsTv1 = null;
    target.gaijiafangshi_tv = null;
    target.detailsTv2 = null;
    target.detailsTv5 = null;
    target.detailsTv4 = null;
    target.detailsTv6 = null;
    target.detailsTv7 = null;
    target.detailsTv8 = null;
    target.detailsTv9 = null;
    target.detailsTv10 = null;
    target.beizhu = null;
    target.detailsTv9999 = null;
    target.detailsTv999 = null;
    target.detailsTv77 = null;
    target.detailsTvYouhui = null;
    target.detailsTvYouhuiTv = null;
    target.detailsTvYouhuiZhekou = null;
    target.detailsTvYouhuiZhekouTv = null;
    target.chuzhika_tv = null;
    target.jifen_tv = null;
    target.huiyuan_tv = null;
    target.huiyuan_re = null;
    target.chuzhika_re = null;
    target.jifen_re = null;
    target.caozuoyuan_tv = null;
    target.xiadanshijian_tv = null;
    target.cai_lin = null;
    target.heji_tv = null;
    target.textView5 = null;
    target.totlePriceTv = null;
    target.sc = null;
    target.zhifufangshi_bbb = null;
    target.zhifufangshi_lin = null;
    target.textView_bbb = null;
    target.haopai_tv = null;
    target.tuikuang_tv = null;
    target.lin_4 = null;
    target.lin_5 = null;
    target.lin_renshu = null;
    target.xiugaihoujine_tv = null;
    target.youhuihoujine_tv = null;
    target.rere11 = null;
    target.rere22 = null;
    target.rere33 = null;
    target.tuikuang_btn = null;
    target.tuikuang_rere = null;
    target.renshuTv = null;

    // Removing the listener stops a late tap from calling tuikuang_btn() on the activity. This
    // line needs viewTuikuangBtn to be non-null, so unbind() may run only once.
    viewTuikuangBtn.setOnClickListener(null);
    viewTuikuangBtn = null;
  }
}
