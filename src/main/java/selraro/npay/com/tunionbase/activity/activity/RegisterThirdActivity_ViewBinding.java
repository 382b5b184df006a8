/*
 * Binds the registration screen's views from a source view onto an activity's fields, routes their
 * clicks to the activity's methods, and undoes both on unbind. The constructor looks up each view
 * by resource id, checks its type and stores it on the target. Clickable views are also kept in a
 * private field of this binding. unbind reads the target, lets the base binding unbind, nulls
 * every target field, then uses the private fields to detach click listeners. The constructor must
 * run before unbind, and unbind must run at most once, because it dereferences the private fields
 * it nulls.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class RegisterThirdActivity_ViewBinding<T extends RegisterThirdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Private copies of only the views that got a click listener, kept so unbind can detach those
   * listeners; views without one (tv1, tv5, tv6, tv7, frame3, frame4) are not stored here.
   */
  private View tv2;

  private View tv3;

  private View tv4;

  private View sureBtn;

  private View img1;

  private View dele1;

  private View img2;

  private View dele2;

  private View img3;

  private View dele3;

  private View img4;

  private View dele4;

  private View img5;

  private View dele5;

  private View img6;

  private View dele6;

  @UiThread
  public RegisterThirdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // tv1 only needs a typed field, so one call finds and casts it without keeping a local
    // reference.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", LastInputEditText.class);
    // Clickable views are found once as a plain View, then cast for the target field, so the same
    // object is both the field value and the listener's host.
    View view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'tv2'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2 = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // main thread, so a fast double tap calls tv2() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'tv3'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv3();
      }
    });
    // Unlike the other clickable views, tv4's click goes to selectShopAddress, not to a method
    // named after the field.
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'selectShopAddress'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    tv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectShopAddress();
      }
    });
    // tv5 to tv7, like tv1, are typed LastInputEditText fields with no click handler.
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", LastInputEditText.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", LastInputEditText.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sureBtn'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    sureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sureBtn();
      }
    });
    // img1 to img6 are SimpleDraweeView fields, each paired with a dele view of the same number;
    // all the pairs are wired the same way, and each click calls the target method of the same
    // name.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'img1'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", SimpleDraweeView.class);
    img1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.img1();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele1, "field 'dele1' and method 'dele1'");
    target.dele1 = Utils.castView(view, R.id.dele1, "field 'dele1'", ImageView.class);
    dele1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dele1();
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'img2'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", SimpleDraweeView.class);
    img2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.img2();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele2, "field 'dele2' and method 'dele2'");
    target.dele2 = Utils.castView(view, R.id.dele2, "field 'dele2'", ImageView.class);
    dele2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dele2();
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'img3'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", SimpleDraweeView.class);
    img3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.img3();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele3, "field 'dele3' and method 'dele3'");
    target.dele3 = Utils.castView(view, R.id.dele3, "field 'dele3'", ImageView.class);
    dele3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dele3();
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'img4'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", SimpleDraweeView.class);
    img4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.img4();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele4, "field 'dele4' and method 'dele4'");
    target.dele4 = Utils.castView(view, R.id.dele4, "field 'dele4'", ImageView.class);
    dele4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dele4();
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'img5'");
    target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", SimpleDraweeView.class);
    img5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.img5();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele5, "field 'dele5' and method 'dele5'");
    target.dele5 = Utils.castView(view, R.id.dele5, "field 'dele5'", ImageView.class);
    dele5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dele5();
      }
    });
    view = Utils.findRequiredView(source, R.id.img6, "field 'img6' and method 'img6'");
    target.img6 = Utils.castView(view, R.id.img6, "field 'img6'", SimpleDraweeView.class);
    img6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.img6();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele6, "field 'dele6' and method 'dele6'");
    target.dele6 = Utils.castView(view, R.id.dele6, "field 'dele6'", ImageView.class);
    dele6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dele6();
      }
    });
    // frame3 and frame4 are looked up only as typed FrameLayout fields, with no listener.
    target.frame3 = Utils.findRequiredViewAsType(source, R.id.frame3, "field 'frame3'", FrameLayout.class);
    target.frame4 = Utils.findRequiredViewAsType(source, R.id.frame4, "field 'frame4'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the clearing below does not depend
    // on what the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    // Nulling every bound field drops the activity's references to views from this layout, so any
    // later use of them in the activity would throw NullPointerException.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.sureBtn = null;
    target.img1 = null;
    target.dele1 = null;
    target.img2 = null;
    target.dele2 = null;
    target.img3 = null;
    target.dele3 = null;
    target.img4 = null;
    target.dele4 = null;
    target.img5 = null;
    target.dele5 = null;
    target.img6 = null;
    target.dele6 = null;
    target.frame3 = null;
    target.frame4 = null;

    // Listeners are detached through the private copies, and each copy is then nulled; these are
    // dereferenced without a null check, so a second unbind would throw here.
    tv2.setOnClickListener(null);
    tv2 = null;
    tv3.setOnClickListener(null);
    tv3 = null;
    tv4.setOnClickListener(null);
    tv4 = null;
    sureBtn.setOnClickListener(null);
    sureBtn = null;
    img1.setOnClickListener(null);
    img1 = null;
    dele1.setOnClickListener(null);
    dele1 = null;
    img2.setOnClickListener(null);
    img2 = null;
    dele2.setOnClickListener(null);
    dele2 = null;
    img3.setOnClickListener(null);
    img3 = null;
    dele3.setOnClickListener(null);
    dele3 = null;
    img4.setOnClickListener(null);
    img4 = null;
    dele4.setOnClickListener(null);
    dele4 = null;
    img5.setOnClickListener(null);
    img5 = null;
    dele5.setOnClickListener(null);
    dele5 = null;
    img6.setOnClickListener(null);
    img6 = null;
    dele6.setOnClickListener(null);
    dele6 = null;
  }
}
