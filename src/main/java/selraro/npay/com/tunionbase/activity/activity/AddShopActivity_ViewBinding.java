/*
 * Connects the views in AddShopActivity's layout to its fields and click handlers, and undoes that
 * in unbind. The constructor looks up each view by id and casts it to the field's type; for the
 * six clickable views it also installs a listener that calls the matching activity method and
 * keeps the view in a field. unbind, run after the constructor, clears every bound field on the
 * activity and detaches and drops each stored listener view.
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

public class AddShopActivity_ViewBinding<T extends AddShopActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One field per clickable view, held only so unbind can detach its listener.
   */
  private View view2131231762;

  private View view2131231761;

  private View view2131230799;

  private View view2131231392;

  private View view2131231393;

  private View view2131231394;

  @UiThread
  public AddShopActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A required lookup fails with an error naming the quoted field and method when the id is
    // missing from the layout or the view has another type, so layout and fields must stay in
    // step.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", LastInputEditText.class);
    View view;
    // The same lookup result serves both the activity's field and the click listener.
    view = Utils.findRequiredView(source, R.id.select_shop_leimu, "field 'selectShopLeimu' and method 'selectShopLiemu'");
    target.selectShopLeimu = Utils.castView(view, R.id.select_shop_leimu, "field 'selectShopLeimu'", LinearLayout.class);
    view2131231762 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has been handled on the main thread, so a fast double tap on a row or on the add button
    // usually runs the handler once.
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
    view2131231761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShopAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'addbtn'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addbtn();
      }
    });
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.jingyingfangshi_1, "field 'jingyingfangshi_1' and method 'jingyingfangshi_1'");
    target.jingyingfangshi_1 = Utils.castView(view, R.id.jingyingfangshi_1, "field 'jingyingfangshi_1'", LinearLayout.class);
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jingyingfangshi_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.jingyingfangshi_2, "field 'jingyingfangshi_2' and method 'jingyingfangshi_2'");
    target.jingyingfangshi_2 = Utils.castView(view, R.id.jingyingfangshi_2, "field 'jingyingfangshi_2'", LinearLayout.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jingyingfangshi_2();
      }
    });
    target.jingyingfangshi_img_1 = Utils.findRequiredViewAsType(source, R.id.jingyingfangshi_img_1, "field 'jingyingfangshi_img_1'", ImageView.class);
    target.jingyingfangshi_img_2 = Utils.findRequiredViewAsType(source, R.id.jingyingfangshi_img_2, "field 'jingyingfangshi_img_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jingyingfangshi_3, "field 'jingyingfangshi_3' and method 'jingyingfangshi_3'");
    target.jingyingfangshi_3 = Utils.castView(view, R.id.jingyingfangshi_3, "field 'jingyingfangshi_3'", LinearLayout.class);
    view2131231394 = view;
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
    // The target is copied into a local before the base unbind runs, and the fields below are
    // cleared through that local.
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

    // Each stored view loses its listener, so the anonymous listener no longer holds the activity,
    // and the view reference is then dropped.
    view2131231762.setOnClickListener(null);
    view2131231762 = null;
    view2131231761.setOnClickListener(null);
    view2131231761 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231394.setOnClickListener(null);
    view2131231394 = null;
  }
}
