/*
 * Fills the view fields of a BFragmentViewHolder with views looked up by id in one inflated row,
 * and later clears them again. The constructor does every lookup in a single pass and keeps the
 * holder in target. unbind then nulls the same fields and finally target itself, so the two must
 * run in that order, and unbind only once. Each field assigned in the constructor has a matching
 * null assignment in unbind. The two lists must be kept in step whenever a view is added to or
 * removed from the row.
 */
package selraro.npay.com.tunionbase.mainfragment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.R;

/**
 * Generic over T so the same binding can fill a subclass of BFragmentViewHolder. Only the fields
 * listed below are set; any further fields the subclass declares are left untouched.
 */
public class BFragmentViewHolder_ViewBinding<T extends BFragmentViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value afterwards is the only marker that the
   * bindings have been cleared.
   */
  protected T target;

  /**
   * Must run on the main thread, since it reads the view tree. If any lookup throws, the
   * constructor exits early: fields assigned before that line keep their views and the rest keep
   * whatever they held. No binding object reaches the caller, so there is nothing to unbind
   * afterwards.
   */
  @UiThread
  public BFragmentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: if the id is missing from source, or the view there is not of the
    // given class, ButterKnife throws IllegalStateException, and the quoted field name goes into
    // that message. So every one of these ids must exist in the inflated row layout. The id for
    // time, like title below, comes from the imported com.wang.avi.R, while all other fields use
    // com.fenroren.selraro.R; changing that import changes which id these two lines look up.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // R.id constants are shared across every layout in the app, so an id that still exists in some
    // other layout compiles even if this row's layout has lost it. The failure then shows up only
    // here, at bind time.
    target.noTitle = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_title, "field 'noTitle'", TextView.class);
    target.noDate = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_date, "field 'noDate'", TextView.class);
    target.noPrice = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_price, "field 'noPrice'", TextView.class);
    target.noStoreName = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_store_name, "field 'noStoreName'", TextView.class);
    target.noZhuohao = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_zhuohao, "field 'noZhuohao'", TextView.class);
    target.noPaynum = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_paynum, "field 'noPaynum'", TextView.class);
    target.noPaytime = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_paytime, "field 'noPaytime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.date, "field 'date'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.price, "field 'price'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.bank_name, "field 'bankName'", TextView.class);
    target.cashtime = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.cashtime, "field 'cashtime'", TextView.class);
    target.arrivaltime = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.arrivaltime, "field 'arrivaltime'", TextView.class);
    target.tixianyinhang = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tixianyinhang, "field 'tixianyinhang'", TextView.class);
    target.tixianshijian = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tixianshijian, "field 'tixianshijian'", TextView.class);
    target.yujidaozhangshijian = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.yujidaozhangshijian, "field 'yujidaozhangshijian'", TextView.class);
    target.sysTv1 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.sys_tv_1, "field 'sysTv1'", TextView.class);
    target.sysTv2 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.sys_tv_2, "field 'sysTv2'", TextView.class);
    // stsImg1 is the only Fresco SimpleDraweeView among the fields. Because the class is checked,
    // the view with id sts_img_1 must be a SimpleDraweeView or a subclass of it; a plain ImageView
    // under that id throws.
    target.stsImg1 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.sts_img_1, "field 'stsImg1'", SimpleDraweeView.class);
    target.sysTv3 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.sys_tv_3, "field 'sysTv3'", TextView.class);
    // The FrameLayout and LinearLayout lookups check the declared class as well. Changing one of
    // these containers to another layout type in XML breaks binding unless the class here and the
    // field type in the holder are changed with it.
    target.no_in = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_in, "field 'no_in'", FrameLayout.class);
    target.mo_in = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.mo_in, "field 'mo_in'", FrameLayout.class);
    target.sys_in = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.sys_in, "field 'sys_in'", FrameLayout.class);
    // The field and the id keep the spelling ckick, and clckSys further down keeps clck. Both must
    // match the layout exactly as spelled.
    target.ckickBtnNo = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.ckick_btn_no, "field 'ckickBtnNo'", LinearLayout.class);
    target.clickBtnMo = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.click_btn_mo, "field 'clickBtnMo'", LinearLayout.class);
    target.clickBtnSys = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.click_btn_sys, "field 'clickBtnSys'", LinearLayout.class);
    target.clickNo = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.click_no, "field 'clickNo'", FrameLayout.class);
    target.clickMo = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.click_mo, "field 'clickMo'", FrameLayout.class);
    target.clckSys = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.clck_sys, "field 'clckSys'", FrameLayout.class);
    target.chongzhiTitle = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_title, "field 'chongzhiTitle'", TextView.class);
    target.chongzhiDate = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_date, "field 'chongzhiDate'", TextView.class);
    target.chongzhiPrice = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_price, "field 'chongzhiPrice'", TextView.class);
    target.chongzhiShopname = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_shopname, "field 'chongzhiShopname'", TextView.class);
    target.chongzhiHuodong = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_huodong, "field 'chongzhiHuodong'", TextView.class);
    target.chongzhiDaozhang = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_daozhang, "field 'chongzhiDaozhang'", TextView.class);
    target.chongzhiTime = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_time, "field 'chongzhiTime'", TextView.class);
    target.clickBtnChongzhi = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.click_btn_chongzhi, "field 'clickBtnChongzhi'", LinearLayout.class);
    target.chongzhiClick = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_click, "field 'chongzhiClick'", FrameLayout.class);
    target.chongzhiIn = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_in, "field 'chongzhiIn'", FrameLayout.class);
    target.no_remark = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_remark, "field 'no_remark'", TextView.class);
    // findViewById returns the first match in a depth-first search of source. A generic id such as
    // tv therefore resolves to whichever view with that id comes first if the row includes nested
    // layouts that reuse it.
    target.tv = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tv, "field 'tv'", TextView.class);
    target.tuikuan_date = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_date, "field 'tuikuan_date'", TextView.class);
    target.tuikuan_tv_0 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_tv_0, "field 'tuikuan_tv_0'", TextView.class);
    // tuikuan_tv_0 and tuikuan_tv_00 are two separate ids, bound to two separate fields.
    target.tuikuan_tv_00 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_tv_00, "field 'tuikuan_tv_00'", TextView.class);
    target.tuikuan_tv_1 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_tv_1, "field 'tuikuan_tv_1'", TextView.class);
    target.tuikuan_tv_2 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_tv_2, "field 'tuikuan_tv_2'", TextView.class);
    target.tuikuan_tv_4 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_tv_4, "field 'tuikuan_tv_4'", TextView.class);
    target.tuikuan_tv_6 = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_tv_6, "field 'tuikuan_tv_6'", TextView.class);
    target.tuikuan_click = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_click, "field 'tuikuan_click'", FrameLayout.class);
    target.tuikuan_in = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.tuikuan_in, "field 'tuikuan_in'", FrameLayout.class);
    target.click_btn_tuikuan = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.click_btn_tuikuan, "field 'click_btn_tuikuan'", LinearLayout.class);
    target.no_pay_fangshi = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.no_pay_fangshi, "field 'no_pay_fangshi'", TextView.class);
    target.chongzhi_pay_fangshi = Utils.findRequiredViewAsType(source, com.fenroren.selraro.R.id.chongzhi_pay_fangshi, "field 'chongzhi_pay_fangshi'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version. Without that call,
   * its holder keeps references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view field set in the constructor is nulled, in the same order, so the holder stops
    // referencing the row's views.
    target.time = null;
    target.noTitle = null;
    target.noDate = null;
    target.noPrice = null;
    target.noStoreName = null;
    target.noZhuohao = null;
    target.noPaynum = null;
    target.noPaytime = null;
    target.title = null;
    target.date = null;
    target.price = null;
    target.bankName = null;
    target.cashtime = null;
    target.arrivaltime = null;
    target.tixianyinhang = null;
    target.tixianshijian = null;
    target.yujidaozhangshijian = null;
    target.sysTv1 = null;
    target.sysTv2 = null;
    target.stsImg1 = null;
    target.sysTv3 = null;
    target.no_in = null;
    target.mo_in = null;
    target.sys_in = null;
    target.ckickBtnNo = null;
    target.clickBtnMo = null;
    target.clickBtnSys = null;
    target.clickNo = null;
    target.clickMo = null;
    target.clckSys = null;
    target.chongzhiTitle = null;
    target.chongzhiDate = null;
    target.chongzhiPrice = null;
    target.chongzhiShopname = null;
    target.chongzhiHuodong = null;
    target.chongzhiDaozhang = null;
    target.chongzhiTime = null;
    target.clickBtnChongzhi = null;
    target.chongzhiClick = null;
    target.chongzhiIn = null;
    target.no_remark = null;
    target.tv = null;
    target.tuikuan_date = null;
    target.tuikuan_tv_0 = null;
    target.tuikuan_tv_00 = null;
    target.tuikuan_tv_1 = null;
    target.tuikuan_tv_2 = null;
    target.tuikuan_tv_4 = null;
    target.tuikuan_tv_6 = null;
    target.tuikuan_click = null;
    target.tuikuan_in = null;
    target.click_btn_tuikuan = null;
    target.no_pay_fangshi = null;
    target.chongzhi_pay_fangshi = null;

    // Cleared last, after every field, so the check above trips on the next call.
    this.target = null;
  }
}
