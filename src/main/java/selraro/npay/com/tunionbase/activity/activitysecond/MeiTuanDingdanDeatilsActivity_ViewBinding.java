/*
 * Binds the views of the order detail screen onto its activity's fields, and clears them again.
 * The constructor lets the base binding run first, then looks up each of the sixteen views by id
 * inside source and casts it to the field's type. unbind reverses this after the base unbind has
 * run.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MeiTuanDingdanDeatilsActivity_ViewBinding<T extends MeiTuanDingdanDeatilsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Must run on the main thread, since it reads from the view hierarchy.
   */
  @UiThread
  public MeiTuanDingdanDeatilsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is not found in source or the view cannot be cast,
    // and the quoted field name appears in the message, so a layout missing any of these ids fails
    // at bind time rather than later through a null field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.canhe_tv = Utils.findRequiredViewAsType(source, R.id.canhe_tv, "field 'canhe_tv'", TextView.class);
    target.peisong_tv = Utils.findRequiredViewAsType(source, R.id.peisong_tv, "field 'peisong_tv'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.cai_lin = Utils.findRequiredViewAsType(source, R.id.cai_lin, "field 'cai_lin'", LinearLayout.class);
    target.youhui_lin = Utils.findRequiredViewAsType(source, R.id.youhui_lin, "field 'youhui_lin'", LinearLayout.class);
    target.shouhuodizhi_1 = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi_1, "field 'shouhuodizhi_1'", TextView.class);
    target.shouhuodizhi_2 = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi_2, "field 'shouhuodizhi_2'", TextView.class);
    target.shouhuodizhi_3 = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi_3, "field 'shouhuodizhi_3'", TextView.class);
    target.tvstatus = Utils.findRequiredViewAsType(source, R.id.tvstatus, "field 'tvstatus'", TextView.class);
    target.tuikuang_rere = Utils.findRequiredViewAsType(source, R.id.tuikuang_rere, "field 'tuikuang_rere'", RelativeLayout.class);
    target.tvtuikuang = Utils.findRequiredViewAsType(source, R.id.tvtuikuang, "field 'tvtuikuang'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the fields below can still be
    // cleared through it whatever the base unbind does with the shared reference.
    T target = this.target;
    super.unbind();

    // Dropping every view reference lets the view hierarchy be collected once the layout is gone;
    // any use of these fields after unbind sees null.
    target.tv1 = null;
    target.canhe_tv = null;
    target.peisong_tv = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.cai_lin = null;
    target.youhui_lin = null;
    target.shouhuodizhi_1 = null;
    target.shouhuodizhi_2 = null;
    target.shouhuodizhi_3 = null;
    target.tvstatus = null;
    target.tuikuang_rere = null;
    target.tvtuikuang = null;
    target.sc = null;
  }
}
