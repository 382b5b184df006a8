/*
 * Binds the activity's two text fields and confirm button, and routes clicks on the confirm and
 * Wi-Fi choice views to the activity's surebtn and choose_wifi_btn methods. The constructor looks
 * up each view in the source hierarchy, then either assigns it or attaches a listener. unbind
 * reverses both, so it assumes the constructor has already filled the view fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShengChengLianWangMaActivity_ViewBinding<T extends ShengChengLianWangMaActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener set on the confirm button.
   */
  private View view2131231888;

  private View view2131230974;

  @UiThread
  public ShengChengLianWangMaActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", TextView.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", TextView.class);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id. The same
    // view is both stored in the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'surebtn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    view2131231888 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so surebtn does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surebtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_wifi_btn, "method 'choose_wifi_btn'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_wifi_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() so the fields below can still be
    // cleared, whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.ed_1 = null;
    target.ed_2 = null;
    target.sure_btn = null;

    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
  }
}
