/*
 * Connects the views of a DFragment layout to the fragment's fields, and sends clicks on three of
 * them to fragment methods. The constructor runs after the layout is inflated: it looks up each
 * view by id, stores it in the target, and attaches debounced click listeners. unbind reverses
 * this. It clears every field, detaches the three listeners and drops the target, so a second call
 * throws.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class DFragment_ViewBinding<T extends DFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also kept here, so unbind can still remove its listener after the
   * target's field has been nulled.
   */
  private View selectShopLeimuView;

  private View selectShopAddressView;

  private View addBtnView;

  @UiThread
  public DFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", FrameLayout.class);
    target.rightLin = Utils.findRequiredViewAsType(source, R.id.right_lin, "field 'rightLin'", LinearLayout.class);
    target.linNodianpu = Utils.findRequiredViewAsType(source, R.id.lin_nodianpu, "field 'linNodianpu'", LinearLayout.class);
    target.haveDianpu = Utils.findRequiredViewAsType(source, R.id.have_dianpu, "field 'haveDianpu'", LinearLayout.class);
    target.emptyLin = Utils.findRequiredViewAsType(source, R.id.emptyLin, "field 'emptyLin'", LinearLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", EditText.class);
    // Found first as a plain View, so the same reference serves both the cast field and the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.select_shop_leimu, "field 'selectShopLeimu' and method 'selectShopLiemu'");
    target.selectShopLeimu = Utils.castView(view, R.id.select_shop_leimu, "field 'selectShopLeimu'", LinearLayout.class);
    selectShopLeimuView = view;
    // The debouncing listener guards against a quick double tap calling selectShopLiemu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShopLiemu();
      }
    });
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.shop_leimu = Utils.findRequiredViewAsType(source, R.id.shop_leimu, "field 'shop_leimu'", TextView.class);
    // The local view variable is reused here; the previous view was already saved in
    // selectShopLeimuView.
    view = Utils.findRequiredView(source, R.id.select_shop_address, "field 'selectShopAddress' and method 'selectShopAddress'");
    target.selectShopAddress = Utils.castView(view, R.id.select_shop_address, "field 'selectShopAddress'", LinearLayout.class);
    selectShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShopAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'addbtn'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addbtn();
      }
    });
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", EditText.class);
  }

  /**
   * Subclasses that override this must call it, or the base fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of this method, so a repeated unbind fails here rather than
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sc = null;
    target.lin = null;
    target.beijing = null;
    target.rightLin = null;
    target.linNodianpu = null;
    target.haveDianpu = null;
    target.emptyLin = null;
    target.shopName = null;
    target.selectShopLeimu = null;
    target.dizhi = null;
    target.shop_leimu = null;
    target.selectShopAddress = null;
    target.addBtn = null;
    target.address_tv = null;

    // The anonymous listeners capture target, so they must be removed from the views to stop them
    // from holding the fragment.
    selectShopLeimuView.setOnClickListener(null);
    selectShopLeimuView = null;
    selectShopAddressView.setOnClickListener(null);
    selectShopAddressView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    this.target = null;
  }
}
