/*
 * Connects the activity's four TextView fields to their views by id and sends each view's clicks
 * to the activity method of the same name. The constructor binds tv1 to tv4 in turn and keeps each
 * view. unbind uses those saved views to clear the fields, detach the listeners and drop its own
 * references.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class SaoMaDianDanSettingActivity_ViewBinding<T extends SaoMaDianDanSettingActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131232019;

  private View view2131232030;

  private View view2131232034;

  private View view2131232037;

  /**
   * findRequiredView throws if the layout lacks the id, and castView checks that the view is a
   * TextView, so the layout must provide all four ids as TextViews.
   */
  @UiThread
  public SaoMaDianDanSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'tv1'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131232019 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'tv2'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view2131232030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'tv3'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    view2131232034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'tv4'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    view2131232037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv4();
      }
    });
  }

  /**
   * Must run at most once: the saved views are nulled after their listeners are removed, so a
   * second call would reach a null view.
   */
  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), and the lines below use that copy.
    T target = this.target;
    super.unbind();

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    view2131232019.setOnClickListener(null);
    view2131232019 = null;
    view2131232030.setOnClickListener(null);
    view2131232030 = null;
    view2131232034.setOnClickListener(null);
    view2131232034 = null;
    view2131232037.setOnClickListener(null);
    view2131232037 = null;
  }
}
