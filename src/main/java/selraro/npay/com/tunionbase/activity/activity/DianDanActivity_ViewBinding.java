/*
 * Butter Knife binding for DianDanActivity. The constructor assigns the activity's view fields
 * from source and attaches a DebouncingOnClickListener to six views, each forwarding a click to
 * the method of the same name on target. The six clickable views are kept in private fields so
 * that unbind can detach their listeners. unbind clears the target's fields after the base unbind,
 * then removes each listener and drops the stored view.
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

public class DianDanActivity_ViewBinding<T extends DianDanActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These are kept only so unbind can remove their listeners. qingkongBtnView has no matching
   * field on target.
   */
  private View gouwucheReView;
  private View zhexiubuView;
  private View renshuBtnView;
  private View xiadanBtnView;
  private View waidaiTvView;
  private View qingkongBtnView;

  @UiThread
  public DianDanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.fenlei_recycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenlei_recycleView'", RecyclerView.class);
    target.caiping_recycleView = Utils.findRequiredViewAsType(source, R.id.caiping_recycleView, "field 'caiping_recycleView'", RecyclerView.class);
    View view;
    // findRequiredView gets the raw view, and castView checks that it is a LinearLayout before it
    // becomes target.gouwuche_re. The same view then gets the click handler.
    view = Utils.findRequiredView(source, R.id.gouwuche_re, "field 'gouwuche_re' and method 'gouwuche'");
    target.gouwuche_re = Utils.castView(view, R.id.gouwuche_re, "field 'gouwuche_re'", LinearLayout.class);
    gouwucheReView = view;
    // The debouncing listener filters rapid repeat clicks before it calls target.gouwuche().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gouwuche();
      }
    });
    target.yixuan_lin_lin = Utils.findRequiredViewAsType(source, R.id.yixuan_lin_lin, "field 'yixuan_lin_lin'", ScrollView.class);
    target.yixuan_lin = Utils.findRequiredViewAsType(source, R.id.yixuan_lin, "field 'yixuan_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu' and method 'zhexiubu'");
    // target.zhexiubu takes the View without castView, so no widget type is checked here.
    target.zhexiubu = view;
    zhexiubuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhexiubu();
      }
    });
    // The field message_point is bound to the id message_point_2, so the field name and id name
    // differ.
    target.message_point = Utils.findRequiredViewAsType(source, R.id.message_point_2, "field 'message_point'", MsgView.class);
    target.zongjia_tv = Utils.findRequiredViewAsType(source, R.id.zongjia_tv, "field 'zongjia_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renshu_btn, "field 'renshu_btn' and method 'renshu_btn'");
    target.renshu_btn = Utils.castView(view, R.id.renshu_btn, "field 'renshu_btn'", TextView.class);
    renshuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renshu_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.xiadan_btn, "field 'xiadan_btn' and method 'xiadan_btn'");
    target.xiadan_btn = Utils.castView(view, R.id.xiadan_btn, "field 'xiadan_btn'", TextView.class);
    xiadanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiadan_btn();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.waidai_tv, "field 'waidai_tv' and method 'waidai_tv'");
    target.waidai_tv = Utils.castView(view, R.id.waidai_tv, "field 'waidai_tv'", TextView.class);
    waidaiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waidai_tv();
      }
    });
    target.waidai_lin = Utils.findRequiredViewAsType(source, R.id.waidai_lin, "field 'waidai_lin'", LinearLayout.class);
    // qingkong_btn only gets a click handler; no field on target holds this view.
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

    // The target fields are cleared first; the listeners are detached below through the stored
    // views.
    target.fenlei_recycleView = null;
    target.caiping_recycleView = null;
    target.gouwuche_re = null;
    target.yixuan_lin_lin = null;
    target.yixuan_lin = null;
    target.zhexiubu = null;
    target.message_point = null;
    target.zongjia_tv = null;
    target.renshu_btn = null;
    target.xiadan_btn = null;
    target.title_tv = null;
    target.waidai_tv = null;
    target.waidai_lin = null;

    // Removing each listener drops its reference to target, and then the stored view is released.
    gouwucheReView.setOnClickListener(null);
    gouwucheReView = null;
    zhexiubuView.setOnClickListener(null);
    zhexiubuView = null;
    renshuBtnView.setOnClickListener(null);
    renshuBtnView = null;
    xiadanBtnView.setOnClickListener(null);
    xiadanBtnView = null;
    waidaiTvView.setOnClickListener(null);
    waidaiTvView = null;
    qingkongBtnView.setOnClickListener(null);
    qingkongBtnView = null;
  }
}
