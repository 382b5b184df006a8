/*
 * Binds RegisterFourthActivity's view fields to views in its layout and routes clicks on tv4, tv5
 * and sure_btn to the methods of the same names through DebouncingOnClickListener. unbind clears
 * both the fields and the listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class RegisterFourthActivity_ViewBinding<T extends RegisterFourthActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views with click listeners are kept so that unbind can detach their listeners.
   */
  private View tv4View;

  private View tv5View;

  private View sureBtnView;

  @UiThread
  public RegisterFourthActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The required lookups fail with an error naming the field when the id is missing or has the
    // wrong type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", LastInputEditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", LastInputEditText.class);
    // tv4 is looked up once and used for both the field and the click handler, so the error names
    // both.
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'tv4'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'tv5'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv5();
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sure_btn'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // The fields are cleared on the target read before super.unbind ran.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.sureBtn = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
