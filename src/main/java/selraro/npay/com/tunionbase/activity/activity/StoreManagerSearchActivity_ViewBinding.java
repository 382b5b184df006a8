/*
 * Binds search_ed and the cancel button of StoreManagerSearchActivity from the source view, sends
 * cancel clicks to target.quxiaoBtn(), and undoes both in unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class StoreManagerSearchActivity_ViewBinding<T extends StoreManagerSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131231670;

  @UiThread
  public StoreManagerSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.search_ed = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'search_ed'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.quxiaoBtn, "method 'quxiaoBtn'");
    view2131231670 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap calls quxiaoBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quxiaoBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.search_ed = null;

    // Clearing the listener drops its reference to target, and with it the activity.
    view2131231670.setOnClickListener(null);
    view2131231670 = null;
  }
}
