/*
 * Butter Knife binding for XuanZeQunFaActivity: the constructor finds sure_btn in the inflated
 * view, stores it on the activity and sends debounced clicks on it to fasongbtn, and unbind clears
 * both the field and the listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class XuanZeQunFaActivity_ViewBinding<T extends XuanZeQunFaActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSureBtn;

  @UiThread
  public XuanZeQunFaActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout has no sure_btn, with a message that names the field
    // and the method bound to it.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'fasongbtn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
    viewSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fasongbtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.sure_btn = null;

    // Removing the listener drops the view's reference to the target activity after unbind.
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
  }
}
