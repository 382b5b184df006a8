/*
 * Looks up the sure_btn Button in the layout, stores it in the activity, and routes its clicks
 * through a debouncing listener to fasongbtn. unbind clears the field, detaches the listener and
 * drops the stored view.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class XuanZeYouHuiQuanActivity_ViewBinding<T extends XuanZeYouHuiQuanActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231888;

  @UiThread
  public XuanZeYouHuiQuanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'fasongbtn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
    // The view is kept here so unbind can remove the click listener from it later.
    view2131231888 = view;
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

    view2131231888.setOnClickListener(null);
    view2131231888 = null;
  }
}
