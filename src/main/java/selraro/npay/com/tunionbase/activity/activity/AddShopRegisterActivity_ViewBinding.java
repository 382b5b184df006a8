/*
 * Binds the AddShopRegisterActivity layout's views to the activity's fields and connects six
 * clickable views to its methods. Those are the category row, the address row, the confirm button
 * and the three business mode rows. The constructor finds each view in source, casts it to the
 * declared field type and, for clickable ones, installs a listener that calls the matching
 * activity method. Each clickable view is also kept in a private field, so unbind can detach its
 * listener after the activity's fields are nulled.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class AddShopRegisterActivity_ViewBinding<T extends AddShopRegisterActivity> extends BaseActivity_ViewBinding<T> {
  private View selectShopLeimuView;

  private View selectShopAddressView;

  private View addBtnView;

  private View jingyingfangshi_1View;

  private View jingyingfangshi_2View;

  private View jingyingfangshi_3View;

  @UiThread
  public AddShopRegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view is not a LastInputEditText,
    // naming the field in its message.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", LastInputEditText.class);
    View view;
    // The click goes to selectShopLiemu, spelled as the activity declares it, so renaming that
    // method means changing this call too.
    view = Utils.findRequiredView(source, R.id.select_shop_leimu, "field 'selectShopLeimu' and method 'selectShopLiemu'");
    target.selectShopLeimu = Utils.castView(view, R.id.select_shop_leimu, "field 'selectShopLeimu'", LinearLayout.class);
    selectShopLeimuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShopLiemu();
      }
    });
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.shop_leimu = Utils.findRequiredViewAsType(source, R.id.shop_leimu, "field 'shop_leimu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_shop_address, "field 'selectShopAddress' and method 'selectShopAddress'");
    target.selectShopAddress = Utils.castView(view, R.id.select_shop_address, "field 'selectShopAddress'", LinearLayout.class);
    selectShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShopAddress();
      }
    });
    // The debouncing listener stops a fast double tap on the confirm button from running addbtn
    // twice in quick succession. Without it, the submit task could start twice.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'addbtn'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addbtn();
      }
    });
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", LastInputEditText.class);
    // Rows jingyingfangshi_1 to _3 call the handlers that set the mode to "0", "1" and "-1"
    // respectively.
    view = Utils.findRequiredView(source, R.id.jingyingfangshi_1, "field 'jingyingfangshi_1' and method 'jingyingfangshi_1'");
    target.jingyingfangshi_1 = Utils.castView(view, R.id.jingyingfangshi_1, "field 'jingyingfangshi_1'", LinearLayout.class);
    jingyingfangshi_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jingyingfangshi_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.jingyingfangshi_2, "field 'jingyingfangshi_2' and method 'jingyingfangshi_2'");
    target.jingyingfangshi_2 = Utils.castView(view, R.id.jingyingfangshi_2, "field 'jingyingfangshi_2'", LinearLayout.class);
    jingyingfangshi_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jingyingfangshi_2();
      }
    });
    // Image views are bound without listeners. Only their parent rows respond to taps.
    target.jingyingfangshi_img_1 = Utils.findRequiredViewAsType(source, R.id.jingyingfangshi_img_1, "field 'jingyingfangshi_img_1'", ImageView.class);
    target.jingyingfangshi_img_2 = Utils.findRequiredViewAsType(source, R.id.jingyingfangshi_img_2, "field 'jingyingfangshi_img_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jingyingfangshi_3, "field 'jingyingfangshi_3' and method 'jingyingfangshi_3'");
    target.jingyingfangshi_3 = Utils.castView(view, R.id.jingyingfangshi_3, "field 'jingyingfangshi_3'", LinearLayout.class);
    jingyingfangshi_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jingyingfangshi_3();
      }
    });
    target.jingyingfangshi_img_3 = Utils.findRequiredViewAsType(source, R.id.jingyingfangshi_img_3, "field 'jingyingfangshi_img_3'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind, so nulling its fields below does not
    // depend on the superclass's handling of this.target.
    T target = this.target;
    super.unbind();

    target.shopName = null;
    target.selectShopLeimu = null;
    target.dizhi = null;
    target.shop_leimu = null;
    target.selectShopAddress = null;
    target.addBtn = null;
    target.address_tv = null;
    target.jingyingfangshi_1 = null;
    target.jingyingfangshi_2 = null;
    target.jingyingfangshi_img_1 = null;
    target.jingyingfangshi_img_2 = null;
    target.jingyingfangshi_3 = null;
    target.jingyingfangshi_img_3 = null;

    // Each of the six held views loses its listener, which drops its reference to the activity. A
    // second unbind call would fail here, because these fields are already null.
    selectShopLeimuView.setOnClickListener(null);
    selectShopLeimuView = null;
    selectShopAddressView.setOnClickListener(null);
    selectShopAddressView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    jingyingfangshi_1View.setOnClickListener(null);
    jingyingfangshi_1View = null;
    jingyingfangshi_2View.setOnClickListener(null);
    jingyingfangshi_2View = null;
    jingyingfangshi_3View.setOnClickListener(null);
    jingyingfangshi_3View = null;
  }
}
