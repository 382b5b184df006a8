/*
 * Binds EditBankActivity's card number, bank name, confirm and bank-select views, and routes
 * clicks on the last two to sure() and Select_bank_btn(). The two clicked views are kept in fields
 * so unbind() can detach their listeners and drop every reference after the base binding's own
 * unbind.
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
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class EditBankActivity_ViewBinding<T extends EditBankActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231888;

  private View view2131231757;

  @UiThread
  public EditBankActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType looks the view up in source and checks its type, naming the field in
    // the error if it is absent.
    target.yinghang_kahao = Utils.findRequiredViewAsType(source, R.id.yinghang_kahao, "field 'yinghang_kahao'", LastInputEditText.class);
    target.yinghang_mingzi = Utils.findRequiredViewAsType(source, R.id.yinghang_mingzi, "field 'yinghang_mingzi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    view2131231888 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_bank_btn, "field 'select_bank_btn' and method 'Select_bank_btn'");
    target.select_bank_btn = view;
    view2131231757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Select_bank_btn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.yinghang_kahao = null;
    target.yinghang_mingzi = null;
    target.sure_btn = null;
    target.select_bank_btn = null;

    // Listeners are cleared before the stored views are dropped, so these views no longer call
    // into the released activity.
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131231757.setOnClickListener(null);
    view2131231757 = null;
  }
}
