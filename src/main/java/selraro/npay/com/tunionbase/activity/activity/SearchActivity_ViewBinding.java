/*
 * Binds the search screen's cancel view and search box onto the activity and routes cancel clicks
 * to its cancel method; unbind clears both fields and detaches the listener.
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

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener; the search box has no listener and is not
   * stored.
   */
  private View tvCancel;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tv_cancel = null;
    target.edSearch = null;

    // unbind must run at most once, since tvCancel is dereferenced here without a null check.
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
