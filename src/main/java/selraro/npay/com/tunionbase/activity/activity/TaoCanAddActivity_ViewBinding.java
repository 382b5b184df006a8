/*
 * Binds TaoCanAddActivity's layout views into the target activity's fields and connects five
 * clickable views to handler methods on it, following ButterKnife's binding pattern. The
 * constructor runs after the base binding, looks up each required view by resource id and casts it
 * to the field's type. For each clickable view it installs a debouncing listener that calls the
 * target's method of the same name. Those five views are also kept in private fields so that
 * unbind, which must only run after construction, can detach their listeners once every bound
 * target field has been cleared.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

/**
 * Generic in T so that a subclass of TaoCanAddActivity can reuse these bindings; the base binding
 * handles the views it declares.
 */
public class TaoCanAddActivity_ViewBinding<T extends TaoCanAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these five fields holds a view that received a click listener, kept only so unbind can
   * remove that listener later.
   */
  private View quanxianBtnView;
  private View goodsMiaoshuBtnView;
  private View waimaiBtnView;
  private View moreTvView;
  private View addGoodsBtnView;

  @UiThread
  public TaoCanAddActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its views are bound before this class binds its own.
    super(target, source);

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view has another type, so a layout change shows up at bind time rather than as a
    // later null.
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", FrameLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.tupian_biaozhun_ct = Utils.findRequiredViewAsType(source, R.id.tupian_biaozhun_ct, "field 'tupian_biaozhun_ct'", CheckedTextView.class);
    target.tupian_datu_ct = Utils.findRequiredViewAsType(source, R.id.tupian_datu_ct, "field 'tupian_datu_ct'", CheckedTextView.class);
    // Scratch variable reused for every view that needs both a field and a click listener.
    View view;
    // The description names both the field and the method because this one view serves both, and
    // it appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.quanxian_btn, "field 'quanxian_btn' and method 'quanxian_btn'");
    target.quanxian_btn = Utils.castView(view, R.id.quanxian_btn, "field 'quanxian_btn'", LinearLayout.class);
    quanxianBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls quanxian_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.quanxian_btn();
      }
    });
    target.quanxian_tv = Utils.findRequiredViewAsType(source, R.id.quanxian_tv, "field 'quanxian_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_miaoshu_btn, "field 'goods_miaoshu_btn' and method 'goods_miaoshu_btn'");
    target.goods_miaoshu_btn = Utils.castView(view, R.id.goods_miaoshu_btn, "field 'goods_miaoshu_btn'", LinearLayout.class);
    goodsMiaoshuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goods_miaoshu_btn();
      }
    });
    target.goods_miaoshu = Utils.findRequiredViewAsType(source, R.id.goods_miaoshu, "field 'goods_miaoshu'", TextView.class);
    target.taocai_price = Utils.findRequiredViewAsType(source, R.id.taocai_price, "field 'taocai_price'", EditText.class);
    target.item_lin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'item_lin'", LinearLayout.class);
    target.taocan_name_tv = Utils.findRequiredViewAsType(source, R.id.taocan_name_tv, "field 'taocan_name_tv'", EditText.class);
    target.taocai_price_vip = Utils.findRequiredViewAsType(source, R.id.taocai_price_vip, "field 'taocai_price_vip'", TextView.class);
    // The field name waimaiTv differs from the id waimai_tv, so the quoted text names the field,
    // and lookups go by the id.
    target.waimaiTv = Utils.findRequiredViewAsType(source, R.id.waimai_tv, "field 'waimaiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.waimai_btn, "field 'waimaiBtn' and method 'waimai_btn'");
    target.waimaiBtn = Utils.castView(view, R.id.waimai_btn, "field 'waimaiBtn'", LinearLayout.class);
    waimaiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.waimai_btn();
      }
    });
    // Cast to the app's own LastInputEditText, so the layout must declare that exact widget type
    // under waimai_price.
    target.waimaiPrice = Utils.findRequiredViewAsType(source, R.id.waimai_price, "field 'waimaiPrice'", LastInputEditText.class);
    target.waimaiLin = Utils.findRequiredViewAsType(source, R.id.waimai_lin, "field 'waimaiLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'more_tv' and method 'more_tv'");
    target.more_tv = Utils.castView(view, R.id.more_tv, "field 'more_tv'", TextView.class);
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.more_tv();
      }
    });
    // add_goods_btn is bound only for its click handler; the target has no field for it, so unbind
    // clears nothing on the target for this view.
    view = Utils.findRequiredView(source, R.id.add_goods_btn, "method 'add_goods_btn'");
    addGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.add_goods_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind so it can still be used after the base
    // has finished its own cleanup.
    T target = this.target;
    super.unbind();

    // Nulling every bound field lets the views be collected even while the activity object is
    // still reachable.
    target.add_img = null;
    target.progress_bar = null;
    target.img = null;
    target.tupian_biaozhun_ct = null;
    target.tupian_datu_ct = null;
    target.quanxian_btn = null;
    target.quanxian_tv = null;
    target.goods_miaoshu_btn = null;
    target.goods_miaoshu = null;
    target.taocai_price = null;
    target.item_lin = null;
    target.taocan_name_tv = null;
    target.taocai_price_vip = null;
    target.waimaiTv = null;
    target.waimaiBtn = null;
    target.waimaiPrice = null;
    target.waimaiLin = null;
    target.more_tv = null;

    // Each anonymous listener captures the target, so removing it breaks the reference from the
    // view back to the activity.
    quanxianBtnView.setOnClickListener(null);
    quanxianBtnView = null;
    goodsMiaoshuBtnView.setOnClickListener(null);
    goodsMiaoshuBtnView = null;
    waimaiBtnView.setOnClickListener(null);
    waimaiBtnView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    addGoodsBtnView.setOnClickListener(null);
    addGoodsBtnView = null;
  }
}
