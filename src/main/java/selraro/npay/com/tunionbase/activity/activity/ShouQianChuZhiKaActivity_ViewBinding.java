/*
 * Binds ShouQianChuZhiKaActivity's price field and routes clicks on the pay button to its
 * annotated method, undoing both on unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouQianChuZhiKaActivity_ViewBinding<T extends ShouQianChuZhiKaActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View xianjingzhifuBtnView;

  @UiThread
  public ShouQianChuZhiKaActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.xianjingzhifu_btn, "method 'xianjingzhifu_btn'");
    xianjingzhifuBtnView = view;
    // The debouncing listener drops quick repeat clicks, which limits duplicate payment requests
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xianjingzhifu_btn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.price = null;

    // Detaching the listener stops a late click from calling into an unbound activity.
    xianjingzhifuBtnView.setOnClickListener(null);
    xianjingzhifuBtnView = null;
  }
}
