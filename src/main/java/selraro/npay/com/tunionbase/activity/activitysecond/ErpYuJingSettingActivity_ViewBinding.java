/*
 * Binds the twelve view fields of ErpYuJingSettingActivity on top of the base binding and routes
 * taps on sure_btn to target.sure_btn. unbind reverses both: it nulls every field and detaches the
 * click listener, so after unbind the activity must not touch these views.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ErpYuJingSettingActivity_ViewBinding<T extends ErpYuJingSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The bound button is kept so that unbind can remove its click listener.
   */
  private View sureBtn;

  @UiThread
  public ErpYuJingSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws if its id is missing from the layout or has another view type, so the
    // layout must contain all twelve ids.
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.ed4 = Utils.findRequiredViewAsType(source, R.id.ed4, "field 'ed4'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.chengBenEd = Utils.findRequiredViewAsType(source, R.id.chengBenEd, "field 'chengBenEd'", EditText.class);
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
    target.tv333 = Utils.findRequiredViewAsType(source, R.id.tv333, "field 'tv333'", TextView.class);
    target.menDianTv = Utils.findRequiredViewAsType(source, R.id.menDianTv, "field 'menDianTv'", TextView.class);
    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    target.fenlei_lin = Utils.findRequiredViewAsType(source, R.id.fenlei_lin, "field 'fenlei_lin'", LinearLayout.class);
    target.danweileixing_lin = Utils.findRequiredViewAsType(source, R.id.danweileixing_lin, "field 'danweileixing_lin'", LinearLayout.class);
    target.switch_btn_1 = Utils.findRequiredViewAsType(source, R.id.switch_btn_1, "field 'switch_btn_1'", SwitchCompat.class);
    View view;
    // The quoted method name is used only in the error message when sure_btn is missing.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
    sureBtn = view;
    // DebouncingOnClickListener drops further clicks until its reset runs, so a quick double tap
    // does not run sure_btn twice and start two EditAsync requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clears below do not
    // depend on what the base class leaves in this.target.
    T target = this.target;

    super.unbind();
    target.ed2 = null;
    target.tv3 = null;
    target.ed4 = null;
    target.tv4 = null;
    target.chengBenEd = null;
    target.tv33 = null;
    target.tv333 = null;
    target.menDianTv = null;
    target.linlin = null;
    target.fenlei_lin = null;
    target.danweileixing_lin = null;
    target.switch_btn_1 = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    sureBtn.setOnClickListener(null);
    sureBtn = null;
  }
}
