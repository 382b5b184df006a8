/*
 * Binds EditShopAddressActivity's views with Butterknife. The address row is wired to dizhi and
 * the add button to sure through debouncing click listeners, and unbind clears both the fields and
 * the listeners.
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
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class EditShopAddressActivity_ViewBinding<T extends EditShopAddressActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Only the two clickable views are kept, since unbind must remove their listeners; the layout
   * and the text field need none.
   */
  private View dizhiView;

  private View addBtnView;

  @UiThread
  public EditShopAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.dizhi, "field 'dizhi' and method 'dizhi'");
    target.dizhi = Utils.castView(view, R.id.dizhi, "field 'dizhi'", TextView.class);
    dizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dizhi();
      }
    });
    // selectShopAddress and addressTv are looked up with a type check but get no click handling.
    target.selectShopAddress = Utils.findRequiredViewAsType(source, R.id.select_shop_address, "field 'selectShopAddress'", LinearLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'sure'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind() so each activity field below can still be set to
    // null.
    T target = this.target;
    super.unbind();

    target.dizhi = null;
    target.selectShopAddress = null;
    target.addressTv = null;
    target.addBtn = null;

    dizhiView.setOnClickListener(null);
    dizhiView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
