/*
 * Connects a YouHuiQuanDiYongChooseGoodsActivity to its layout. Two recycler views, a scroll view,
 * several text views and a message badge are stored in the activity's fields. Three views forward
 * debounced clicks to the activity's gouwuche(), zhexiubu() and qingkong_btn() methods. Each
 * clickable view is also kept in a private field so unbind() can remove its listener after the
 * target's fields are nulled.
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

public class YouHuiQuanDiYongChooseGoodsActivity_ViewBinding<T extends YouHuiQuanDiYongChooseGoodsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These clickable views are held only for unbind(), and qingkongBtnView has no matching field on
   * the target.
   */
  private View gouwucheView;

  private View zhexiubuView;

  private View qingkongBtnView;

  @UiThread
  public YouHuiQuanDiYongChooseGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.fenlei_recycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenlei_recycleView'", RecyclerView.class);
    target.caiping_recycleView = Utils.findRequiredViewAsType(source, R.id.caiping_recycleView, "field 'caiping_recycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gouwuche_re, "field 'gouwuche_re' and method 'gouwuche'");
    target.gouwuche_re = Utils.castView(view, R.id.gouwuche_re, "field 'gouwuche_re'", LinearLayout.class);
    gouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gouwuche();
      }
    });
    target.yixuan_lin_lin = Utils.findRequiredViewAsType(source, R.id.yixuan_lin_lin, "field 'yixuan_lin_lin'", ScrollView.class);
    target.yixuan_lin = Utils.findRequiredViewAsType(source, R.id.yixuan_lin, "field 'yixuan_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu' and method 'zhexiubu'");
    // zhexiubu is bound as a plain View, so no castView type check is made.
    target.zhexiubu = view;
    zhexiubuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhexiubu();
      }
    });
    // The field message_point is filled from the layout id message_point_2, not from an id of the
    // same name.
    target.message_point = Utils.findRequiredViewAsType(source, R.id.message_point_2, "field 'message_point'", MsgView.class);
    target.xiadan_btn = Utils.findRequiredViewAsType(source, R.id.xiadan_btn, "field 'xiadan_btn'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.fenshu_tv = Utils.findRequiredViewAsType(source, R.id.fenshu_tv, "field 'fenshu_tv'", TextView.class);
    // Only the click method is wanted here, so the view is looked up but never stored on the
    // target.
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
    // Read before super.unbind() so the local reference stays usable for clearing the fields.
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

    // Clearing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity.
    gouwucheView.setOnClickListener(null);
    gouwucheView = null;
    zhexiubuView.setOnClickListener(null);
    zhexiubuView = null;
    qingkongBtnView.setOnClickListener(null);
    qingkongBtnView = null;
  }
}
