/*
 * Binds a ScrollView, an ImageView, a SimpleDraweeView and seven TextViews into the activity's
 * fields. Two of those TextViews, btn1 and btn2, are also wired so that taps call the activity's
 * btn1() and btn2(). The constructor keeps its own references to the two clickable views, so
 * unbind() can detach their listeners after the base is released and the fields are nulled.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YouHuiQuanFenXiangActivity_ViewBinding<T extends YouHuiQuanFenXiangActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind() can remove the click listener, and null after unbind().
   */
  private View viewBtn1;

  private View viewBtn2;

  @UiThread
  public YouHuiQuanFenXiangActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", SimpleDraweeView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // Found as a plain View first because it is used twice: it is cast into the btn1 field and it
    // is given the click listener.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'btn1'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    viewBtn1 = view;
    // The debouncing listener drops a click that arrives before the main looper re-enables a flag
    // shared by all such listeners, so a fast double tap calls btn1() once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.sc = null;
    target.img = null;
    target.btn1 = null;
    target.btn2 = null;
    target.tv1 = null;
    target.imgHead = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;

    // unbind() must run only once, because afterwards viewBtn1 and viewBtn2 are null and these
    // calls would throw.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
  }
}
