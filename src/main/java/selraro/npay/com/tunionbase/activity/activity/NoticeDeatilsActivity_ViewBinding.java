/*
 * Binds the notice-details screen's views to the matching fields of a NoticeDeatilsActivity, using
 * Butter Knife's Utils. The constructor looks up each view by its id in the source view and casts
 * it to the field's type. It also attaches a debounced click listener to again_btn that calls the
 * activity's again(). unbind() must run after the constructor: it clears every field it set, then
 * detaches that listener and drops the stored again_btn view.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * The type bound T lets subclasses of NoticeDeatilsActivity reuse this binding, while the base
 * binding handles whatever the parent activity binds.
 */
public class NoticeDeatilsActivity_ViewBinding<T extends NoticeDeatilsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The again_btn view is kept separately from target.againBtn so unbind() can still reach it to
   * remove the click listener after the target's fields are nulled.
   */
  private View againBtnView;

  /**
   * Each lookup fails at once with an IllegalStateException if the id is missing from the source
   * view or the view is of another type. The quoted description is what that error message names,
   * so a layout change shows up when the screen opens, not later as a null field.
   */
  @UiThread
  public NoticeDeatilsActivity_ViewBinding(final T target, View source) {
    // The superclass constructor runs first, so fields bound by the base binding are set before
    // this class sets its own.
    super(target, source);

    // The order of these lookups does not matter. Each one is independent and writes one field on
    // the target.
    target.detailsTvMo1 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_1, "field 'detailsTvMo1'", TextView.class);
    target.detailsTvMo2 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_2, "field 'detailsTvMo2'", TextView.class);
    target.detailsTvMo7 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_7, "field 'detailsTvMo7'", TextView.class);
    target.detailsTvMo4 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_4, "field 'detailsTvMo4'", TextView.class);
    target.detailsTvMo8 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_8, "field 'detailsTvMo8'", TextView.class);
    target.detailsTvMo5 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_5, "field 'detailsTvMo5'", TextView.class);
    target.detailsTvMo9 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_9, "field 'detailsTvMo9'", TextView.class);
    target.detailsTvMo6 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_6, "field 'detailsTvMo6'", TextView.class);
    target.detailsTvMo10 = Utils.findRequiredViewAsType(source, R.id.details_tv_mo_10, "field 'detailsTvMo10'", TextView.class);
    target.detailsTv1 = Utils.findRequiredViewAsType(source, R.id.details_tv_1, "field 'detailsTv1'", TextView.class);
    target.detailsTv2 = Utils.findRequiredViewAsType(source, R.id.details_tv_2, "field 'detailsTv2'", TextView.class);
    target.detailsTv7 = Utils.findRequiredViewAsType(source, R.id.details_tv_7, "field 'detailsTv7'", TextView.class);
    target.detailsTv4 = Utils.findRequiredViewAsType(source, R.id.details_tv_4, "field 'detailsTv4'", TextView.class);
    target.detailsTv8 = Utils.findRequiredViewAsType(source, R.id.details_tv_8, "field 'detailsTv8'", TextView.class);
    target.detailsTv5 = Utils.findRequiredViewAsType(source, R.id.details_tv_5, "field 'detailsTv5'", TextView.class);
    target.detailsTv9 = Utils.findRequiredViewAsType(source, R.id.details_tv_9, "field 'detailsTv9'", TextView.class);
    target.detailsTv6 = Utils.findRequiredViewAsType(source, R.id.details_tv_6, "field 'detailsTv6'", TextView.class);
    target.detailsTv10 = Utils.findRequiredViewAsType(source, R.id.details_tv_10, "field 'detailsTv10'", TextView.class);
    target.detailsTv77 = Utils.findRequiredViewAsType(source, R.id.details_tv_77, "field 'detailsTv77'", TextView.class);
    target.detailsTv88 = Utils.findRequiredViewAsType(source, R.id.details_tv_88, "field 'detailsTv88'", TextView.class);
    target.heji = Utils.findRequiredViewAsType(source, R.id.heji, "field 'heji'", TextView.class);
    target.totleMoney = Utils.findRequiredViewAsType(source, R.id.totle_money, "field 'totleMoney'", TextView.class);
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'itemNum'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", LinearLayout.class);
    target.itemNotice = Utils.findRequiredViewAsType(source, R.id.item_notice, "field 'itemNotice'", LinearLayout.class);
    target.lin_5 = Utils.findRequiredViewAsType(source, R.id.lin_5, "field 'lin_5'", LinearLayout.class);
    target.lin_11 = Utils.findRequiredViewAsType(source, R.id.lin_11, "field 'lin_11'", LinearLayout.class);
    target.line_line = Utils.findRequiredViewAsType(source, R.id.line_line, "field 'line_line'", LinearLayout.class);
    target.lin_caidan = Utils.findRequiredViewAsType(source, R.id.lin_caidan, "field 'lin_caidan'", LinearLayout.class);
    // findRequiredView without a class returns a plain View, so these three fields only need to be
    // typed as View.
    target.view_caidan = Utils.findRequiredView(source, R.id.view_caidan, "field 'view_caidan'");
    target.line_caidan = Utils.findRequiredView(source, R.id.line_caidan, "field 'line_caidan'");
    target.line_caidan2 = Utils.findRequiredView(source, R.id.line_caidan2, "field 'line_caidan2'");
    // This one is bound as a FrameLayout, so the layout element with this id must be a FrameLayout
    // or one of its subclasses.
    target.allprice_caidan = Utils.findRequiredViewAsType(source, R.id.allprice_caidan, "field 'allprice_caidan'", FrameLayout.class);
    target.allprice = Utils.findRequiredViewAsType(source, R.id.allprice, "field 'allprice'", TextView.class);
    target.lin_1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin_1'", LinearLayout.class);
    target.lin_2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin_2'", LinearLayout.class);
    target.lin_22 = Utils.findRequiredViewAsType(source, R.id.lin_22, "field 'lin_22'", LinearLayout.class);
    // Unlike the other lin_ fields, lin_3 is cast to RelativeLayout. The field and the layout must
    // agree, or binding throws.
    target.lin_3 = Utils.findRequiredViewAsType(source, R.id.lin_3, "field 'lin_3'", RelativeLayout.class);
    target.lin_4 = Utils.findRequiredViewAsType(source, R.id.lin_4, "field 'lin_4'", LinearLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.chongzhiTv1 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_1, "field 'chongzhiTv1'", TextView.class);
    target.chongzhiTv2 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_2, "field 'chongzhiTv2'", TextView.class);
    target.chongzhiTv7 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_7, "field 'chongzhiTv7'", TextView.class);
    target.chongzhiTv4 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_4, "field 'chongzhiTv4'", TextView.class);
    target.chongzhiTv8 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_8, "field 'chongzhiTv8'", TextView.class);
    target.chongzhiTv5 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_5, "field 'chongzhiTv5'", TextView.class);
    target.chongzhiTv9 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_9, "field 'chongzhiTv9'", TextView.class);
    target.chongzhiTv6 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_6, "field 'chongzhiTv6'", TextView.class);
    target.chongzhiTv10 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_10, "field 'chongzhiTv10'", TextView.class);
    target.chongzhiTv88 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_88, "field 'chongzhiTv88'", TextView.class);
    target.chongzhiTv77 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_77, "field 'chongzhiTv77'", TextView.class);
    // line_1 is fetched as an untyped View, unlike the chongzhi text views around it.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.chongzhitextView3 = Utils.findRequiredViewAsType(source, R.id.chongzhitextView3, "field 'chongzhitextView3'", TextView.class);
    target.chongzhiTextView5 = Utils.findRequiredViewAsType(source, R.id.chongzhi_textView5, "field 'chongzhiTextView5'", TextView.class);
    target.item_chongzhi = Utils.findRequiredViewAsType(source, R.id.item_chongzhi, "field 'item_chongzhi'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a missing again_btn reports both
    // bindings in its error.
    view = Utils.findRequiredView(source, R.id.again_btn, "field 'againBtn' and method 'again'");
    // castView reuses the view already found instead of doing a second lookup, and checks that it
    // is a TextView.
    target.againBtn = Utils.castView(view, R.id.again_btn, "field 'againBtn'", TextView.class);
    againBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread. This stops again() from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target. The button keeps the activity
        // reachable until unbind() removes the listener.
        target.again();
      }
    });
    target.details_tv_youhui = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui, "field 'details_tv_youhui'", TextView.class);
    target.details_tv_youhui_tv = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_tv, "field 'details_tv_youhui_tv'", TextView.class);
    target.details_tv_youhui_zhekou = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_zhekou, "field 'details_tv_youhui_zhekou'", TextView.class);
    target.details_tv_youhui_zhekou_tv = Utils.findRequiredViewAsType(source, R.id.details_tv_youhui_zhekou_tv, "field 'details_tv_youhui_zhekou_tv'", TextView.class);
    target.totle_price_tv = Utils.findRequiredViewAsType(source, R.id.totle_price_tv, "field 'totle_price_tv'", TextView.class);
    target.huiseline_111 = Utils.findRequiredView(source, R.id.huiseline_111, "field 'huiseline_111'");
    target.details_tv_9999 = Utils.findRequiredViewAsType(source, R.id.details_tv_9999, "field 'details_tv_9999'", TextView.class);
    target.lin_renshu = Utils.findRequiredViewAsType(source, R.id.lin_renshu, "field 'lin_renshu'", LinearLayout.class);
    target.renshu_tv = Utils.findRequiredViewAsType(source, R.id.renshu_tv, "field 'renshu_tv'", TextView.class);
    target.details_tv_100 = Utils.findRequiredViewAsType(source, R.id.details_tv_100, "field 'details_tv_100'", TextView.class);
    target.chongzhi_tv_100 = Utils.findRequiredViewAsType(source, R.id.chongzhi_tv_100, "field 'chongzhi_tv_100'", TextView.class);
    target.zhifufangshi_aaa = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_aaa, "field 'zhifufangshi_aaa'", LinearLayout.class);
    target.zhifufangshi_bbb = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_bbb, "field 'zhifufangshi_bbb'", LinearLayout.class);
    target.textView_bbb = Utils.findRequiredViewAsType(source, R.id.textView_bbb, "field 'textView_bbb'", TextView.class);
    target.tvtv11 = Utils.findRequiredViewAsType(source, R.id.tvtv11, "field 'tvtv11'", TextView.class);
    target.tvtv22 = Utils.findRequiredViewAsType(source, R.id.tvtv22, "field 'tvtv22'", TextView.class);
    // rere11 and rere22 are bound as RelativeLayout, unlike the LinearLayout containers around
    // them.
    target.rere11 = Utils.findRequiredViewAsType(source, R.id.rere11, "field 'rere11'", RelativeLayout.class);
    target.rere22 = Utils.findRequiredViewAsType(source, R.id.rere22, "field 'rere22'", RelativeLayout.class);
    target.zhifufangshi_aa_bb = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_aa_bb, "field 'zhifufangshi_aa_bb'", LinearLayout.class);
  }

  /**
   * Clears every reference set in the constructor so the binding no longer holds the activity's
   * views.
   */
  @Override
  public void unbind() {
    // this.target is copied into a local first, so the nulling below does not depend on what
    // super.unbind() leaves in that field.
    T target = this.target;
    super.unbind();

    // These fields are nulled in the same order they were bound. After unbind, the activity must
    // not touch any of them.
    target.detailsTvMo1 = null;
    target.detailsTvMo2 = null;
    target.detailsTvMo7 = null;
    target.detailsTvMo4 = null;
    target.detailsTvMo8 = null;
    target.detailsTvMo5 = null;
    target.detailsTvMo9 = null;
    target.detailsTvMo6 = null;
    target.detailsTvMo10 = null;
    target.detailsTv1 = null;
    target.detailsTv2 = null;
    target.detailsTv7 = null;
    target.detailsTv4 = null;
    target.detailsTv8 = null;
    target.detailsTv5 = null;
    target.detailsTv9 = null;
    target.detailsTv6 = null;
    target.detailsTv10 = null;
    target.detailsTv77 = null;
    target.detailsTv88 = null;
    target.heji = null;
    target.totleMoney = null;
    target.itemNum = null;
    target.beizhu = null;
    target.itemMoney = null;
    target.itemNotice = null;
    target.lin_5 = null;
    target.lin_11 = null;
    target.line_line = null;
    target.lin_caidan = null;
    target.view_caidan = null;
    target.line_caidan = null;
    target.line_caidan2 = null;
    target.allprice_caidan = null;
    target.allprice = null;
    target.lin_1 = null;
    target.lin_2 = null;
    target.lin_22 = null;
    target.lin_3 = null;
    target.lin_4 = null;
    target.textView5 = null;
    target.imageView3 = null;
    target.chongzhiTv1 = null;
    target.chongzhiTv2 = null;
    target.chongzhiTv7 = null;
    target.chongzhiTv4 = null;
    target.chongzhiTv8 = null;
    target.chongzhiTv5 = null;
    target.chongzhiTv9 = null;
    target.chongzhiTv6 = null;
    target.chongzhiTv10 = null;
    target.chongzhiTv88 = null;
    target.chongzhiTv77 = null;
    target.line1 = null;
    target.chongzhitextView3 = null;
    target.chongzhiTextView5 = null;
    target.item_chongzhi = null;
    // Nulling the field alone does not detach the click listener. That is done below through
    // againBtnView.
    target.againBtn = null;
    target.details_tv_youhui = null;
    target.details_tv_youhui_tv = null;
    target.details_tv_youhui_zhekou = null;
    target.details_tv_youhui_zhekou_tv = null;
    target.totle_price_tv = null;
    target.huiseline_111 = null;
    target.details_tv_9999 = null;
    target.lin_renshu = null;
    target.renshu_tv = null;
    target.details_tv_100 = null;
    target.chongzhi_tv_100 = null;
    target.zhifufangshi_aaa = null;
    target.zhifufangshi_bbb = null;
    target.textView_bbb = null;
    target.tvtv11 = null;
    target.tvtv22 = null;
    target.rere11 = null;
    target.rere22 = null;
    target.zhifufangshi_aa_bb = null;

    // Removing the listener releases the anonymous listener and, through it, the target activity.
    againBtnView.setOnClickListener(null);
    // Once cleared, a second unbind() that reached this point would dereference null, so each
    // binding is unbound once.
    againBtnView = null;
  }
}
