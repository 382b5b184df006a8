/*
 * Connects RedWifiSettingActivity to its layout through ButterKnife. The constructor looks up each
 * bound view in source by id, casts it and assigns it to the activity's fields. It also attaches
 * debounced click listeners on tv2, tv3, sure_btn and wancheng_btn that call redtype, choostime,
 * sure_btn and wancheng_btn. Those four views are kept so unbind can remove their listeners after
 * clearing every bound field.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lvfq.pickerview.lib.WheelView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class RedWifiSettingActivity_ViewBinding<T extends RedWifiSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four fields hold the clickable views, so unbind can detach their listeners later.
   */
  private View view2131231888;

  private View view2131232030;

  private View view2131232034;

  private View view2131232155;

  @UiThread
  public RedWifiSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed1'", EditText.class);
    // A required lookup fails with this description, naming both the field and the handler, if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'redtype'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view2131232030 = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too quickly, so
    // one tap cannot start the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redtype();
      }
    });
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'choostime'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    view2131232034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choostime();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sure_btn'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
    // Kept as a plain View, so no cast is needed.
    target.zhexiubu = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu'");
    view = Utils.findRequiredView(source, R.id.wancheng_btn, "field 'wanchengBtn' and method 'wancheng_btn'");
    target.wanchengBtn = Utils.castView(view, R.id.wancheng_btn, "field 'wanchengBtn'", TextView.class);
    view2131232155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wancheng_btn();
      }
    });
    // The wheels must be WheelView instances; choostime sets their adapters when the picker opens.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.timeChooseLin = Utils.findRequiredViewAsType(source, R.id.time_choose_lin, "field 'timeChooseLin'", LinearLayout.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.ed_beizhu = Utils.findRequiredViewAsType(source, R.id.ed_beizhu, "field 'ed_beizhu'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, and the field clears below use
    // that local.
    T target = this.target;

    super.unbind();
    target.tv1 = null;
    target.ed1 = null;
    target.tv2 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.tv3 = null;
    target.sureBtn = null;
    target.zhexiubu = null;
    target.wanchengBtn = null;
    target.day = null;
    target.hour = null;
    target.timeChooseLin = null;
    target.lin1 = null;
    target.lin2 = null;
    target.tv7 = null;
    target.ed_beizhu = null;

    // Listeners are removed so the clickable views no longer hold handlers that call into the
    // activity.
    view2131232030.setOnClickListener(null);
    view2131232030 = null;
    view2131232034.setOnClickListener(null);
    view2131232034 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131232155.setOnClickListener(null);
    view2131232155 = null;
  }
}
