/*
 * Binds the views of YouHuiQuanSettingActivity. The constructor looks up each required view by id
 * in source, casts it and stores it in a field of the target. Ten views also get a debounced click
 * listener that calls the target method of the same name. The View reference for each clickable
 * view is kept in this object so that unbind can detach its listener. unbind runs super.unbind(),
 * then clears all twenty target fields and all ten listener references.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YouHuiQuanSettingActivity_ViewBinding<T extends YouHuiQuanSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View deleBtnView;
  private View sureBtnView;
  private View shixianTvView;
  private View startTvView;
  private View endTvView;
  private View shopTvView;
  private View duixiangTvView;
  private View meirenZhangshuTvView;
  private View wanshangXinxiTvView;
  private View diyongTvView;

  /**
   * Lookups and listener setup touch views, so this must be called on the UI thread.
   */
  @UiThread
  public YouHuiQuanSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws IllegalStateException if the id is not found in source. The quoted
    // description is used in that error message.
    view = Utils.findRequiredView(source, R.id.dele_btn, "field 'dele_btn' and method 'dele_btn'");
    // castView throws if the found view is not a TextView, which catches a layout and field type
    // mismatch at bind time.
    target.dele_btn = Utils.castView(view, R.id.dele_btn, "field 'dele_btn'", TextView.class);
    deleBtnView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on delete
    // calls dele_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure_btn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
    // Views that only need a field and no click handler use findRequiredViewAsType, which combines
    // the lookup and the cast.
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.ed_4 = Utils.findRequiredViewAsType(source, R.id.ed_4, "field 'ed_4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shixian_tv, "field 'shixian_tv' and method 'shixian_tv'");
    target.shixian_tv = Utils.castView(view, R.id.shixian_tv, "field 'shixian_tv'", TextView.class);
    shixianTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shixian_tv();
      }
    });
    target.time_lin = Utils.findRequiredViewAsType(source, R.id.time_lin, "field 'time_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'start_tv'");
    target.start_tv = Utils.castView(view, R.id.start_tv, "field 'start_tv'", TextView.class);
    startTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_tv, "field 'end_tv' and method 'end_tv'");
    target.end_tv = Utils.castView(view, R.id.end_tv, "field 'end_tv'", TextView.class);
    endTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.end_tv();
      }
    });
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shop_tv' and method 'shop_tv'");
    target.shop_tv = Utils.castView(view, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.duixiang_tv, "field 'duixiang_tv' and method 'duixiang_tv'");
    target.duixiang_tv = Utils.castView(view, R.id.duixiang_tv, "field 'duixiang_tv'", TextView.class);
    duixiangTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.duixiang_tv();
      }
    });
    target.zhangshu_yilingqu_tv = Utils.findRequiredViewAsType(source, R.id.zhangshu_yilingqu_tv, "field 'zhangshu_yilingqu_tv'", TextView.class);
    target.zhangshu_ed = Utils.findRequiredViewAsType(source, R.id.zhangshu_ed, "field 'zhangshu_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.meiren_zhangshu_tv, "field 'meiren_zhangshu_tv' and method 'meiren_zhangshu_tv'");
    target.meiren_zhangshu_tv = Utils.castView(view, R.id.meiren_zhangshu_tv, "field 'meiren_zhangshu_tv'", TextView.class);
    meirenZhangshuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiren_zhangshu_tv();
      }
    });
    // ed_44 is typed as TextView, so an EditText under this id also passes the cast because
    // EditText extends TextView.
    target.ed_44 = Utils.findRequiredViewAsType(source, R.id.ed_44, "field 'ed_44'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wanshang_xinxi_tv, "field 'wanshang_xinxi_tv' and method 'wanshang_xinxi_tv'");
    target.wanshang_xinxi_tv = Utils.castView(view, R.id.wanshang_xinxi_tv, "field 'wanshang_xinxi_tv'", TextView.class);
    wanshangXinxiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wanshang_xinxi_tv();
      }
    });
    target.lin_1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin_1'", LinearLayout.class);
    target.lin_2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin_2'", LinearLayout.class);
    target.lin_3 = Utils.findRequiredViewAsType(source, R.id.lin_3, "field 'lin_3'", LinearLayout.class);
    target.lin_4 = Utils.findRequiredViewAsType(source, R.id.lin_4, "field 'lin_4'", LinearLayout.class);
    // diyong_tv gets only a click handler and no field on the target. Its description therefore
    // names only the method.
    view = Utils.findRequiredView(source, R.id.diyong_tv, "method 'diyong_tv'");
    diyongTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diyong_tv();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so its fields can still be cleared
    // even if the base class drops its own reference.
    T target = this.target;
    super.unbind();

    // After this, any access to these fields from the activity throws NullPointerException, so the
    // activity must not touch them after unbinding.
    target.dele_btn = null;
    target.sure_btn = null;
    target.ed_1 = null;
    target.ed_4 = null;
    target.shixian_tv = null;
    target.time_lin = null;
    target.start_tv = null;
    target.end_tv = null;
    target.ed_name = null;
    target.shop_tv = null;
    target.duixiang_tv = null;
    target.zhangshu_yilingqu_tv = null;
    target.zhangshu_ed = null;
    target.meiren_zhangshu_tv = null;
    target.ed_44 = null;
    target.wanshang_xinxi_tv = null;
    target.lin_1 = null;
    target.lin_2 = null;
    target.lin_3 = null;
    target.lin_4 = null;

    // Removing each listener drops the anonymous class's reference to the target, so a view kept
    // alive elsewhere does not keep the activity alive. A second call to unbind would throw here,
    // because these fields are already null.
    deleBtnView.setOnClickListener(null);
    deleBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    shixianTvView.setOnClickListener(null);
    shixianTvView = null;
    startTvView.setOnClickListener(null);
    startTvView = null;
    endTvView.setOnClickListener(null);
    endTvView = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    duixiangTvView.setOnClickListener(null);
    duixiangTvView = null;
    meirenZhangshuTvView.setOnClickListener(null);
    meirenZhangshuTvView = null;
    wanshangXinxiTvView.setOnClickListener(null);
    wanshangXinxiTvView = null;
    diyongTvView.setOnClickListener(null);
    diyongTvView = null;
  }
}
