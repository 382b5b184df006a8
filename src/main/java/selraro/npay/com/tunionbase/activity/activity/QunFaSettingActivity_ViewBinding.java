/*
 * Wires QunFaSettingActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view by id, casts it into the matching field, and attaches
 * debounced click listeners that call dele_btn() and sure_btn(). unbind reverses this by nulling
 * the fields and removing both listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class QunFaSettingActivity_ViewBinding<T extends QunFaSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View deleBtnView;
  private View sureBtnView;

  @UiThread
  public QunFaSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the quoted field and method names if the layout lacks dele_btn.
    view = Utils.findRequiredView(source, R.id.dele_btn, "field 'dele_btn' and method 'dele_btn'");
    target.dele_btn = Utils.castView(view, R.id.dele_btn, "field 'dele_btn'", TextView.class);
    deleBtnView = view;
    // DebouncingOnClickListener drops repeat taps that arrive close together, so a double tap does
    // not open two delete dialogs.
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
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
    target.qunfa_zishu = Utils.findRequiredViewAsType(source, R.id.qunfa_zishu, "field 'qunfa_zishu'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.dele_btn = null;
    target.sure_btn = null;
    target.ed_1 = null;
    target.ed_2 = null;
    target.qunfa_zishu = null;

    // Removing the listeners stops the view from holding a reference to the old target after
    // unbind.
    deleBtnView.setOnClickListener(null);
    deleBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
