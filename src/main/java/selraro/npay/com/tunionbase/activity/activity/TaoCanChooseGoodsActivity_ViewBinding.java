/*
 * Binds the views that TaoCanChooseGoodsActivity needs: two RecyclerViews, a panel of selected
 * items, summary labels, and three clickable views whose debounced clicks call gouwuche, zhexiubu
 * and qingkong_btn on the activity. Each lookup fails with an exception if the id is missing or
 * has the wrong type. The clickable views are kept in private fields so unbind can remove their
 * listeners after clearing every bound field.
 */
package selraro.npay.com.tunionbase.activity.activity;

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

public class TaoCanChooseGoodsActivity_ViewBinding<T extends TaoCanChooseGoodsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These three fields keep the views that got listeners, so unbind can detach them.
   */
  private View gouwucheReView;
  private View zhexiubuView;
  private View qingkongBtnView;

  @UiThread
  public TaoCanChooseGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.fenlei_recycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenlei_recycleView'", RecyclerView.class);
    target.caiping_recycleView = Utils.findRequiredViewAsType(source, R.id.caiping_recycleView, "field 'caiping_recycleView'", RecyclerView.class);
    View view;
    // gouwuche_re is bound both as a LinearLayout field and as the trigger for the gouwuche
    // method.
    view = Utils.findRequiredView(source, R.id.gouwuche_re, "field 'gouwuche_re' and method 'gouwuche'");
    target.gouwuche_re = Utils.castView(view, R.id.gouwuche_re, "field 'gouwuche_re'", LinearLayout.class);
    gouwucheReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gouwuche();
      }
    });
    target.yixuan_lin_lin = Utils.findRequiredViewAsType(source, R.id.yixuan_lin_lin, "field 'yixuan_lin_lin'", ScrollView.class);
    target.yixuan_lin = Utils.findRequiredViewAsType(source, R.id.yixuan_lin, "field 'yixuan_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu' and method 'zhexiubu'");
    // zhexiubu is stored as a plain View without a cast, so any widget type under that id is
    // accepted.
    target.zhexiubu = view;
    zhexiubuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.zhexiubu();
      }
    });
    // The field message_point is bound from id message_point_2, and the layout must declare a
    // MsgView there.
    target.message_point = Utils.findRequiredViewAsType(source, R.id.message_point_2, "field 'message_point'", MsgView.class);
    target.zongjia_tv = Utils.findRequiredViewAsType(source, R.id.zongjia_tv, "field 'zongjia_tv'", TextView.class);
    target.xiadan_btn = Utils.findRequiredViewAsType(source, R.id.xiadan_btn, "field 'xiadan_btn'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.fenshu_tv = Utils.findRequiredViewAsType(source, R.id.fenshu_tv, "field 'fenshu_tv'", TextView.class);
    // qingkong_btn has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.qingkong_btn, "method 'qingkong_btn'");
    qingkongBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.qingkong_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind runs its own cleanup, so the fields below can
    // still be cleared.
    T target = this.target;
    super.unbind();

    target.fenlei_recycleView = null;
    target.caiping_recycleView = null;
    target.gouwuche_re = null;
    target.yixuan_lin_lin = null;
    target.yixuan_lin = null;
    target.zhexiubu = null;
    target.message_point = null;
    target.zongjia_tv = null;
    target.xiadan_btn = null;
    target.title_tv = null;
    target.fenshu_tv = null;

    // Removing each listener drops its captured reference to the activity.
    gouwucheReView.setOnClickListener(null);
    gouwucheReView = null;
    zhexiubuView.setOnClickListener(null);
    zhexiubuView = null;
    qingkongBtnView.setOnClickListener(null);
    qingkongBtnView = null;
  }
}
