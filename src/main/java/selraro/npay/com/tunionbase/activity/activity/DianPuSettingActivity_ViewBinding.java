/*
 * Attaches DianPuSettingActivity's views and click handlers with ButterKnife. Each field is looked
 * up in the source view and checked against its declared type, and each clickable view gets a
 * debouncing listener that calls the matching handler on the target. The numbered view fields keep
 * every clickable view so that unbind can detach its listener. unbind first calls super.unbind,
 * then nulls the target's fields, then removes and drops the listeners.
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

public class DianPuSettingActivity_ViewBinding<T extends DianPuSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each numbered field holds one clickable view found in the constructor and is kept only so
   * unbind can remove its listener. Three of them, for kaitaishezhi, xiaopiaoshezhi and
   * fuwushezhi, have no matching field on the target.
   */
  private View view2131231130;
  private View view2131231762;
  private View view2131231761;
  private View view2131232224;
  private View view2131231614;
  private View view2131231507;
  private View view2131231725;
  private View view2131231413;
  private View view2131232210;
  private View view2131231231;

  @UiThread
  public DianPuSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ed_1, "field 'ed1' and method 'ed1'");
    // castView checks the view's class, so ed_1 must be a TextView or binding fails.
    target.ed1 = Utils.castView(view, R.id.ed_1, "field 'ed1'", TextView.class);
    view2131231130 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not start an edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ed1();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_shop_leimu, "field 'selectShopLeimu' and method 'selectShopLiemu'");
    target.selectShopLeimu = Utils.castView(view, R.id.select_shop_leimu, "field 'selectShopLeimu'", LinearLayout.class);
    view2131231762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShopLiemu();
      }
    });
    // Views with no click handler are found and type-checked in a single call.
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
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xuanzeshijian, "field 'xuanzeshijian' and method 'xuanzeshijian'");
    target.xuanzeshijian = Utils.castView(view, R.id.xuanzeshijian, "field 'xuanzeshijian'", TextView.class);
    view2131232224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xuanzeshijian();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'phone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    view2131231614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    target.fuwushezhi_tv = Utils.findRequiredViewAsType(source, R.id.fuwushezhi_tv, "field 'fuwushezhi_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liushuihao, "field 'liushuihao' and method 'liushuihao'");
    target.liushuihao = Utils.castView(view, R.id.liushuihao, "field 'liushuihao'", TextView.class);
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liushuihao();
      }
    });
    view = Utils.findRequiredView(source, R.id.saomadiandan, "field 'saomadiandan' and method 'saomadiandan'");
    target.saomadiandan = Utils.castView(view, R.id.saomadiandan, "field 'saomadiandan'", TextView.class);
    view2131231725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saomadiandan();
      }
    });
    // Views that have only a handler are not stored on the target; the numbered field is their
    // only reference.
    view = Utils.findRequiredView(source, R.id.kaitaishezhi, "method 'kaitaishezhi'");
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kaitaishezhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaopiaoshezhi, "method 'xiaopiaoshezhi'");
    view2131232210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiaopiaoshezhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuwushezhi, "method 'fuwushezhi'");
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fuwushezhi();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so it stays available for the clearing
    // below whatever the base class does to this.target.
    T target = this.target;
    super.unbind();

    // Nulling every bound field drops the activity's references to its views.
    target.ed1 = null;
    target.selectShopLeimu = null;
    target.dizhi = null;
    target.shop_leimu = null;
    target.selectShopAddress = null;
    target.address_tv = null;
    target.xuanzeshijian = null;
    target.phone = null;
    target.fuwushezhi_tv = null;
    target.liushuihao = null;
    target.saomadiandan = null;

    // Each listener is removed before its field is dropped, so a view that outlives the binding
    // cannot call back into the target.
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231762.setOnClickListener(null);
    view2131231762 = null;
    view2131231761.setOnClickListener(null);
    view2131231761 = null;
    view2131232224.setOnClickListener(null);
    view2131232224 = null;
    view2131231614.setOnClickListener(null);
    view2131231614 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131231725.setOnClickListener(null);
    view2131231725 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131232210.setOnClickListener(null);
    view2131232210 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
  }
}
