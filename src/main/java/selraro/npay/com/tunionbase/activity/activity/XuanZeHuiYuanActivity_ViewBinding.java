/*
 * Butter Knife binding for XuanZeHuiYuanActivity: the constructor finds sure_btn and lin in the
 * inflated view, stores them on the activity and routes debounced clicks on sure_btn to fasongbtn,
 * while unbind clears those fields and the listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class XuanZeHuiYuanActivity_ViewBinding<T extends XuanZeHuiYuanActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSureBtn;

  @UiThread
  public XuanZeHuiYuanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'fasongbtn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
    viewSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fasongbtn();
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.sure_btn = null;
    target.lin = null;

    // The listener holds the target, so it is removed here to keep the released activity from
    // being reachable through the view.
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
  }
}
