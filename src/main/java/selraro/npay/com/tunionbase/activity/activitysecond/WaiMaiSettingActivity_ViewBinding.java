/*
 * Connects WaiMaiSettingActivity to its layout: the constructor looks up each annotated view in
 * source, stores it in the matching field of target, and gives the six clickable rows listeners
 * that call the activity's handler methods. It keeps its own references to those six views so that
 * unbind can detach their listeners, and it also clears every target field.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * The type parameter lets the same binding serve WaiMaiSettingActivity and any subclass of it,
 * while BaseActivity_ViewBinding binds the base screen's views.
 */
public class WaiMaiSettingActivity_ViewBinding<T extends WaiMaiSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener; the target's field is set to null
   * separately.
   */
  private View jiedanView;
  private View peisongfeiView;
  private View qisongjiaView;
  private View peisongjuliView;
  private View waimaishiduanView;
  private View chongfuView;

  @UiThread
  public WaiMaiSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView throws with the given description when the id is missing from the layout,
    // so every id named here must exist in activity_waimai_setting.
    target.switchBtn1 = Utils.findRequiredViewAsType(source, R.id.switch_btn_1, "field 'switchBtn1'", SwitchCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.jiedan_btn, "field 'jiedanBtn' and method 'jiedan_btn'");
    target.jiedanBtn = Utils.castView(view, R.id.jiedan_btn, "field 'jiedanBtn'", TextView.class);
    jiedanView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap launches only one child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiedan_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.peisongfei_btn, "field 'peisongfeiBtn' and method 'peisongfei_btn'");
    target.peisongfeiBtn = Utils.castView(view, R.id.peisongfei_btn, "field 'peisongfeiBtn'", TextView.class);
    peisongfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.peisongfei_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.qisongjia_btn, "field 'qisongjiaBtn' and method 'qisongjia_btn'");
    target.qisongjiaBtn = Utils.castView(view, R.id.qisongjia_btn, "field 'qisongjiaBtn'", TextView.class);
    qisongjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qisongjia_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.peisongjuli_btn, "field 'peisongjuliBtn' and method 'peisongjuli_btn'");
    target.peisongjuliBtn = Utils.castView(view, R.id.peisongjuli_btn, "field 'peisongjuliBtn'", TextView.class);
    peisongjuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.peisongjuli_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.waimaishiduan_btn, "field 'waimaishiduanBtn' and method 'waimaishiduan_btn'");
    target.waimaishiduanBtn = Utils.castView(view, R.id.waimaishiduan_btn, "field 'waimaishiduanBtn'", TextView.class);
    waimaishiduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waimaishiduan_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.chongfu_btn, "field 'chongfuBtn' and method 'chongfu_btn'");
    target.chongfuBtn = Utils.castView(view, R.id.chongfu_btn, "field 'chongfuBtn'", TextView.class);
    chongfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongfu_btn();
      }
    });
    target.kaiqiwaimaiLin = Utils.findRequiredViewAsType(source, R.id.kaiqiwaimai_lin, "field 'kaiqiwaimaiLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which clears the base class's reference to it.
    T target = this.target;
    super.unbind();

    target.switchBtn1 = null;
    target.jiedanBtn = null;
    target.peisongfeiBtn = null;
    target.qisongjiaBtn = null;
    target.peisongjuliBtn = null;
    target.waimaishiduanBtn = null;
    target.chongfuBtn = null;
    target.kaiqiwaimaiLin = null;

    // Removing the listeners stops these views from still calling into the activity after
    // unbinding.
    jiedanView.setOnClickListener(null);
    jiedanView = null;
    peisongfeiView.setOnClickListener(null);
    peisongfeiView = null;
    qisongjiaView.setOnClickListener(null);
    qisongjiaView = null;
    peisongjuliView.setOnClickListener(null);
    peisongjuliView = null;
    waimaishiduanView.setOnClickListener(null);
    waimaishiduanView = null;
    chongfuView.setOnClickListener(null);
    chongfuView = null;
  }
}
