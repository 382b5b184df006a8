/*
 * Binds AddPosActivity's three entry fields and sure_btn to views in its layout and routes
 * debounced taps on sure_btn to surebtn; a missing id throws during construction. unbind clears
 * the four fields and the listener. It dereferences sureBtnView before nulling it, so it works
 * once per binding.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddPosActivity_ViewBinding<T extends AddPosActivity> extends BaseActivity_ViewBinding<T> {
  private View sureBtnView;

  @UiThread
  public AddPosActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ed_0 = Utils.findRequiredViewAsType(source, R.id.ed_0, "field 'ed_0'", TextView.class);
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", TextView.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'surebtn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surebtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the clearing below, even if super.unbind()
    // resets this.target.
    T target = this.target;
    super.unbind();

    target.ed_0 = null;
    target.ed_1 = null;
    target.ed_2 = null;
    target.sure_btn = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
