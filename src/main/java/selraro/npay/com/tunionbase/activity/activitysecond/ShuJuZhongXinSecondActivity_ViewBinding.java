/*
 * Binds a ShuJuZhongXinSecondActivity to its layout. The constructor looks up four required views
 * by id and casts them into the target's fields. It then attaches debounced click listeners to six
 * views, and each listener calls the matching target method, lin1() through lin6(). The clicked
 * views are kept in private fields so that unbind() can detach their listeners. unbind() then
 * clears the target's view fields as well.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuJuZhongXinSecondActivity_ViewBinding<T extends ShuJuZhongXinSecondActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind() can remove the listener from the same view that received it. The
   * other five fields below do the same for lin2 to lin6.
   */
  private View lin1View;

  private View lin2View;

  private View lin3View;

  private View lin4View;

  private View lin5View;

  private View lin6View;

  @UiThread
  public ShuJuZhongXinSecondActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The lookup fails with an exception if the id is missing from the source view or is not of
    // the given type. The quoted text only names the binding in that error message.
    target.xiala_view = Utils.findRequiredViewAsType(source, R.id.xiala_view, "field 'xiala_view'", ImageView.class);
    target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", FrameLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    // A single local is reused for all six click lookups, and each view is also saved in its own
    // field before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.lin1, "method 'lin1'");
    lin1View = view;
    // Butter Knife's debouncing listener drops a click that comes before it has re-enabled itself
    // on the main thread, so a quick double tap calls lin1() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'lin2'");
    lin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "method 'lin3'");
    lin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin3();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "method 'lin4'");
    lin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin4();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin5, "method 'lin5'");
    lin5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin5();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin6, "method 'lin6'");
    lin6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin6();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields below are still
    // cleared on this target whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.xiala_view = null;
    target.beijing = null;
    target.lin = null;
    target.sc = null;

    // unbind() is meant to run once: on a second call lin1View is already null and this line
    // throws.
    lin1View.setOnClickListener(null);
    lin1View = null;
    lin2View.setOnClickListener(null);
    lin2View = null;
    lin3View.setOnClickListener(null);
    lin3View = null;
    lin4View.setOnClickListener(null);
    lin4View = null;
    lin5View.setOnClickListener(null);
    lin5View = null;
    lin6View.setOnClickListener(null);
    lin6View = null;
  }
}
