/*
 * Connects ShopShowActivity's fields and click handlers to views in the layout passed as source,
 * and undoes those links in unbind. The constructor lets the base binding run first. It then looks
 * up each view by resource id, casts it to the declared widget type and stores it on the activity.
 * Ten views also get a debouncing click listener that calls one activity method each, and each of
 * those views is kept in a private field so unbind can detach its listener. The constructor must
 * run on the UI thread, and unbind clears the activity's fields after the base class has done its
 * own unbinding.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShopShowActivity_ViewBinding<T extends ShopShowActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These clickable views are held here only so unbind can remove their listeners. The shop_image
   * view has no activity field and is reached solely through viewShopImage.
   */
  private View viewAddPhoto;

  private View viewShopShowSettingRl;

  private View viewShopShowSettingHead;

  private View viewShopShowSettingName;

  private View viewShopShowSettingIntro;

  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  private View viewBtn4;

  private View viewShopImage;

  @UiThread
  public ShopShowActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'onClick'");
    target.addPhoto = Utils.castView(view, R.id.add_photo, "field 'addPhoto'", TextView.class);
    viewAddPhoto = view;
    // DebouncingOnClickListener drops further clicks on any of these bound views until the current
    // click has been handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
    target.shopNameEdit = Utils.findRequiredViewAsType(source, R.id.shop_name_edit, "field 'shopNameEdit'", TextView.class);
    target.shopIntroductionCommit = Utils.findRequiredViewAsType(source, R.id.shop_introduction_commit, "field 'shopIntroductionCommit'", TextView.class);
    target.photo_upload = Utils.findRequiredViewAsType(source, R.id.photo_upload, "field 'photo_upload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_show_setting_rl, "field 'shop_show_setting_rl' and method 'shopshopsetting'");
    target.shop_show_setting_rl = Utils.castView(view, R.id.shop_show_setting_rl, "field 'shop_show_setting_rl'", LinearLayout.class);
    viewShopShowSettingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopshopsetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_show_setting_head, "field 'shop_show_setting_head' and method 'headsetting'");
    target.shop_show_setting_head = Utils.castView(view, R.id.shop_show_setting_head, "field 'shop_show_setting_head'", RelativeLayout.class);
    viewShopShowSettingHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headsetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_show_setting_name, "field 'shop_show_setting_name' and method 'namesetting'");
    target.shop_show_setting_name = Utils.castView(view, R.id.shop_show_setting_name, "field 'shop_show_setting_name'", RelativeLayout.class);
    viewShopShowSettingName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.namesetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_show_setting_intro, "field 'shop_show_setting_intro' and method 'introsetting'");
    target.shop_show_setting_intro = Utils.castView(view, R.id.shop_show_setting_intro, "field 'shop_show_setting_intro'", RelativeLayout.class);
    viewShopShowSettingIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introsetting();
      }
    });
    target.shop_show_setting_name_tv = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_name_tv, "field 'shop_show_setting_name_tv'", TextView.class);
    target.shop_show_setting_intro_tv = Utils.findRequiredViewAsType(source, R.id.shop_show_setting_intro_tv, "field 'shop_show_setting_intro_tv'", TextView.class);
    // The shopImage field is bound to shop_image_new, while the shopimage click handler below is
    // attached to the separate view shop_image.
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image_new, "field 'shopImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'btn1'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'btn2'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'btn3'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", TextView.class);
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'btn4'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", TextView.class);
    viewBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn4();
      }
    });
    // Only a click handler is bound to shop_image, so the view is looked up without a cast and
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.shop_image, "method 'shopimage'");
    viewShopImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopimage();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clearing below still
    // reaches the activity whatever the base class does with its own target reference.
    T target = this.target;

    super.unbind();
    // Nulling the activity's view fields drops its references to the old view tree. Any later use
    // of these fields then fails at once with a NullPointerException.
    target.photoCount = null;
    target.addPhoto = null;
    target.shopCount = null;
    target.shopNameEdit = null;
    target.shopIntroductionCommit = null;
    target.photo_upload = null;
    target.shop_show_setting_rl = null;
    target.shop_show_setting_head = null;
    target.shop_show_setting_name = null;
    target.shop_show_setting_intro = null;
    target.shop_show_setting_name_tv = null;
    target.shop_show_setting_intro_tv = null;
    target.shopImage = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;

    // Each anonymous listener captures target, so clearing it cuts the link from these views back
    // to the activity before the reference is dropped.
    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;
    viewShopShowSettingRl.setOnClickListener(null);
    viewShopShowSettingRl = null;
    viewShopShowSettingHead.setOnClickListener(null);
    viewShopShowSettingHead = null;
    viewShopShowSettingName.setOnClickListener(null);
    viewShopShowSettingName = null;
    viewShopShowSettingIntro.setOnClickListener(null);
    viewShopShowSettingIntro = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtn4.setOnClickListener(null);
    viewBtn4 = null;
    viewShopImage.setOnClickListener(null);
    viewShopImage = null;
  }
}
