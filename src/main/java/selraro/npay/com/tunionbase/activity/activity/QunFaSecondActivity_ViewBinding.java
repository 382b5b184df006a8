/*
 * Butter Knife binding for QunFaSecondActivity. The constructor first finds sure_btn, keeps it in
 * sureBtnView and attaches a debouncing listener that calls the activity's sure_btn method. It
 * then binds ed_2 and qunfa_zishu, and each lookup throws if the view is missing or has the wrong
 * type. unbind runs the base unbind, nulls the three fields and detaches the click listener.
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

public class QunFaSecondActivity_ViewBinding<T extends QunFaSecondActivity> extends BaseActivity_ViewBinding<T> {
  private View sureBtnView;

  @UiThread
  public QunFaSecondActivity_ViewBinding(final T target, View source) {
    super(target, source);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure_btn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
    target.qunfa_zishu = Utils.findRequiredViewAsType(source, R.id.qunfa_zishu, "field 'qunfa_zishu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.sure_btn = null;
    target.ed_2 = null;
    target.qunfa_zishu = null;

    // Removing the listener drops its reference to the activity once the binding is released.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
