/*
 * Connects the views of the ShengHeSecondActivity layout to the activity's fields and sends clicks
 * on eight of them to the activity's methods of the same names. The constructor finds each view in
 * the source view, casts it to the declared type and stores it on the target. For each clickable
 * view it also keeps the view in a private field and attaches a debouncing listener. unbind()
 * reverses this after the base binding is released: it clears every target field and detaches each
 * stored listener, so it must run after the constructor and only once.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class ShengHeSecondActivity_ViewBinding<T extends ShengHeSecondActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These eight fields hold the clickable views only so that unbind() can remove their listeners;
   * the plain views bound below need no such reference.
   */
  private View tv4View;
  private View tv5View;
  private View tv6View;
  private View img9View;
  private View dele9View;
  private View img10View;
  private View dele10View;
  private View sureBtnView;

  @UiThread
  public ShengHeSecondActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if the id is missing from the source layout or the view has
    // another type, so the layout must contain every id bound here.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", LastInputEditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", LastInputEditText.class);
    // A clickable view is found once as a plain View and then cast for the field, so the same
    // instance gets both the field value and the listener.
    View view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'tv4'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    tv4View = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicks after
    // this one, so a fast double tap calls tv4() once.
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
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'tv6'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv6();
      }
    });
    // The two image rows and img9_tv are bound without listeners, so unbind() needs no reference
    // to them.
    target.img_lin_1 = Utils.findRequiredViewAsType(source, R.id.img_lin_1, "field 'img_lin_1'", LinearLayout.class);
    target.img_lin_2 = Utils.findRequiredViewAsType(source, R.id.img_lin_2, "field 'img_lin_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img9, "field 'img9' and method 'img9'");
    target.img9 = Utils.castView(view, R.id.img9, "field 'img9'", SimpleDraweeView.class);
    img9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img9();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele9, "field 'dele9' and method 'dele9'");
    target.dele9 = Utils.castView(view, R.id.dele9, "field 'dele9'", ImageView.class);
    dele9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele9();
      }
    });
    view = Utils.findRequiredView(source, R.id.img10, "field 'img10' and method 'img10'");
    target.img10 = Utils.castView(view, R.id.img10, "field 'img10'", SimpleDraweeView.class);
    img10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img10();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele10, "field 'dele10' and method 'dele10'");
    target.dele10 = Utils.castView(view, R.id.dele10, "field 'dele10'", ImageView.class);
    dele10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele10();
      }
    });
    target.img9_tv = Utils.findRequiredViewAsType(source, R.id.img9_tv, "field 'img9_tv'", TextView.class);
    // The id sure_btn fills the field sureBtn but calls the method sure_btn(), so renaming either
    // side means changing the matching text here.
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
    // The target is copied before super.unbind() so its fields can still be cleared here even if
    // the base class drops its own reference.
    T target = this.target;
    super.unbind();

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.img_lin_1 = null;
    target.img_lin_2 = null;
    target.img9 = null;
    target.dele9 = null;
    target.img10 = null;
    target.dele10 = null;
    target.img9_tv = null;
    target.sureBtn = null;

    // Removing each listener drops that listener's reference to the target. The stored views are
    // then nulled, so a second unbind() call would fail here.
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    img9View.setOnClickListener(null);
    img9View = null;
    dele9View.setOnClickListener(null);
    dele9View = null;
    img10View.setOnClickListener(null);
    img10View = null;
    dele10View.setOnClickListener(null);
    dele10View = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
