/*
 * Binds ShouYingFangShiActivity's views. The constructor finds linlin and tianjia_btn in source,
 * stores them on the target and routes debounced clicks on tianjia_btn to target.tianjia_btn();
 * unbind undoes all of this.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouYingFangShiActivity_ViewBinding<T extends ShouYingFangShiActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can still detach the click listener after the target's field has been
   * nulled.
   */
  private View viewTianjiaBtn;

  @UiThread
  public ShouYingFangShiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tianjia_btn, "field 'tianjia_btn' and method 'tianjia_btn'");
    target.tianjia_btn = Utils.castView(view, R.id.tianjia_btn, "field 'tianjia_btn'", TextView.class);
    viewTianjiaBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tianjia_btn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.linlin = null;
    target.tianjia_btn = null;

    // Removing the listener drops the target reference that the anonymous listener holds.
    viewTianjiaBtn.setOnClickListener(null);
    viewTianjiaBtn = null;
  }
}
