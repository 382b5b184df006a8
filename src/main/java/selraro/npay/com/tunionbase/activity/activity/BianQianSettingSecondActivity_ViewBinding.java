/*
 * Wires the views of BianQianSettingSecondActivity into its fields after the base binding runs,
 * and routes sure_btn clicks to sureBtn. The constructor must run before the activity touches any
 * bound field. unbind reverses this by clearing every field and removing the click listener.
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

public class BianQianSettingSecondActivity_ViewBinding<T extends BianQianSettingSecondActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View sureBtnView;

  @UiThread
  public BianQianSettingSecondActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup is required: ButterKnife throws if the id is missing from the layout, and the
    // quoted text names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.line_3 = Utils.findRequiredView(source, R.id.line_3, "field 'line_3'");
    target.line_4 = Utils.findRequiredView(source, R.id.line_4, "field 'line_4'");
    target.biaoqian_name = Utils.findRequiredViewAsType(source, R.id.biaoqian_name, "field 'biaoqian_name'", EditText.class);
    target.leiji_ed = Utils.findRequiredViewAsType(source, R.id.leiji_ed, "field 'leiji_ed'", EditText.class);
    target.danci_ed = Utils.findRequiredViewAsType(source, R.id.danci_ed, "field 'danci_ed'", EditText.class);
    target.bishu_ed = Utils.findRequiredViewAsType(source, R.id.bishu_ed, "field 'bishu_ed'", EditText.class);
    target.tianshu_ed = Utils.findRequiredViewAsType(source, R.id.tianshu_ed, "field 'tianshu_ed'", EditText.class);
    View view;
    // sure_btn is looked up once and serves both the field and the listener, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sureBtn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    sureBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, which limits repeated sureBtn calls and duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields can still be cleared
    // whatever the base class does with this.target.
    T target = this.target;
    super.unbind();

    target.tv1 = null;
    target.lin1 = null;
    target.tv2 = null;
    target.lin2 = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;
    target.line_4 = null;
    target.biaoqian_name = null;
    target.leiji_ed = null;
    target.danci_ed = null;
    target.bishu_ed = null;
    target.tianshu_ed = null;
    target.sure_btn = null;

    // Removing the listener stops a late click from calling sureBtn on an unbound activity.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
