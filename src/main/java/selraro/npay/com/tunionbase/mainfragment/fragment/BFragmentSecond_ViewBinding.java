/*
 * Connects BFragmentSecond's annotated fields and click methods to the views of its layout. The
 * constructor finds each required view in source and stores it in the matching field of target.
 * For clickable views it also sets a DebouncingOnClickListener that calls the target's method and
 * keeps the view in a numbered field. unbind reverses this: it clears the target's fields, removes
 * every listener it set and drops its own references, and it may run only once per binding.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class BFragmentSecond_ViewBinding<T extends BFragmentSecond> implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each numbered field keeps one view that was given a click listener so unbind can remove it:
   * nine views in all, one per click method.
   */
  private View view2131231856;

  private View view2131231793;

  private View view2131231368;

  private View view2131231782;

  private View view2131231370;

  private View view2131231784;

  private View view2131232209;

  private View view2131232130;

  private View view2131232131;

  /**
   * Must run on the UI thread after the fragment's layout is inflated; source is the root of that
   * layout.
   */
  @UiThread
  public BFragmentSecond_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is not found
    // under source. A layout lacking the view therefore fails here, not later through a null
    // field.
    view = Utils.findRequiredView(source, R.id.shuaixuan, "field 'shuaixuan' and method 'shuaixuan'");
    // castView checks the view's class and throws, naming the field, when the view is of another
    // type.
    target.shuaixuan = Utils.castView(view, R.id.shuaixuan, "field 'shuaixuan'", LinearLayout.class);
    view2131231856 = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a quick double tap calls shuaixuan only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuaixuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.shijianpaixu, "field 'shijianpaixu' and method 'shijianpaixu'");
    target.shijianpaixu = Utils.castView(view, R.id.shijianpaixu, "field 'shijianpaixu'", TextView.class);
    view2131231793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shijianpaixu();
      }
    });
    // Panels and option labels are only looked up by type. They get no listener, so they need no
    // numbered field.
    target.paixu_shijian = Utils.findRequiredViewAsType(source, R.id.paixu_shijian, "field 'paixu_shijian'", FrameLayout.class);
    target.jiangxu_tv = Utils.findRequiredViewAsType(source, R.id.jiangxu_tv, "field 'jiangxu_tv'", TextView.class);
    target.shengxu_tv = Utils.findRequiredViewAsType(source, R.id.shengxu_tv, "field 'shengxu_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiangxu_tv_lin, "field 'jiangxu_tv_lin' and method 'shijian_jiangxu'");
    target.jiangxu_tv_lin = Utils.castView(view, R.id.jiangxu_tv_lin, "field 'jiangxu_tv_lin'", LinearLayout.class);
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shijian_jiangxu();
      }
    });
    view = Utils.findRequiredView(source, R.id.shengxu_tv_lin, "field 'shengxu_tv_lin' and method 'shengxu'");
    target.shengxu_tv_lin = Utils.castView(view, R.id.shengxu_tv_lin, "field 'shengxu_tv_lin'", LinearLayout.class);
    view2131231782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shengxu();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiangxu_tv_xiaofei_lin, "field 'jiangxu_tv_xiaofei_lin' and method 'jiangxuxiaofei'");
    target.jiangxu_tv_xiaofei_lin = Utils.castView(view, R.id.jiangxu_tv_xiaofei_lin, "field 'jiangxu_tv_xiaofei_lin'", LinearLayout.class);
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiangxuxiaofei();
      }
    });
    view = Utils.findRequiredView(source, R.id.shengxu_tv_xiaofei_lin, "field 'shengxu_tv_xiaofei_lin' and method 'shengxuxiaofei'");
    target.shengxu_tv_xiaofei_lin = Utils.castView(view, R.id.shengxu_tv_xiaofei_lin, "field 'shengxu_tv_xiaofei_lin'", LinearLayout.class);
    view2131231784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shengxuxiaofei();
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaofeipaixu, "field 'xiaofeipaixu' and method 'xiaofeipaixu'");
    target.xiaofeipaixu = Utils.castView(view, R.id.xiaofeipaixu, "field 'xiaofeipaixu'", TextView.class);
    view2131232209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiaofeipaixu();
      }
    });
    target.paixu_xiaofei = Utils.findRequiredViewAsType(source, R.id.paixu_xiaofei, "field 'paixu_xiaofei'", FrameLayout.class);
    target.jiangxu_tv_xiaofei = Utils.findRequiredViewAsType(source, R.id.jiangxu_tv_xiaofei, "field 'jiangxu_tv_xiaofei'", TextView.class);
    target.shengxu_tv_xiaofei = Utils.findRequiredViewAsType(source, R.id.shengxu_tv_xiaofei, "field 'shengxu_tv_xiaofei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewspace_shijian, "field 'viewspace_shijian' and method 'hideshijian'");
    // A plain View field needs no cast.
    target.viewspace_shijian = view;
    view2131232130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideshijian();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewspace_xiaofei, "field 'viewspace_xiaofei' and method 'hidexiaofei'");
    target.viewspace_xiaofei = view;
    view2131232131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidexiaofei();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the fragment's references to the views.
    target.shuaixuan = null;
    target.shijianpaixu = null;
    target.paixu_shijian = null;
    target.jiangxu_tv = null;
    target.shengxu_tv = null;
    target.jiangxu_tv_lin = null;
    target.shengxu_tv_lin = null;
    target.jiangxu_tv_xiaofei_lin = null;
    target.shengxu_tv_xiaofei_lin = null;
    target.xiaofeipaixu = null;
    target.paixu_xiaofei = null;
    target.jiangxu_tv_xiaofei = null;
    target.shengxu_tv_xiaofei = null;
    target.viewspace_shijian = null;
    target.viewspace_xiaofei = null;

    // Each listener is removed before its field is cleared, so later clicks no longer reach the
    // fragment.
    view2131231856.setOnClickListener(null);
    view2131231856 = null;
    view2131231793.setOnClickListener(null);
    view2131231793 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231782.setOnClickListener(null);
    view2131231782 = null;
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231784.setOnClickListener(null);
    view2131231784 = null;
    view2131232209.setOnClickListener(null);
    view2131232209 = null;
    view2131232130.setOnClickListener(null);
    view2131232130 = null;
    view2131232131.setOnClickListener(null);
    view2131232131 = null;

    // Cleared last; a null target marks this binding as already unbound.
    this.target = null;
  }
}
