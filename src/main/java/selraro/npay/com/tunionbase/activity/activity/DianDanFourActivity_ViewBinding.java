/*
 * Connects DianDanFourActivity's views to the layout: it stores the linlin layout in the target
 * and routes clicks on the two buttons to target methods. unbind clears the field and the
 * listeners in reverse.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DianDanFourActivity_ViewBinding<T extends DianDanFourActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These views are kept so that unbind can detach their listeners; the activity has no field for
   * them.
   */
  private View chongzhiBtnView;

  private View sureBtnView;

  @UiThread
  public DianDanFourActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup uses a required-view helper, so a layout missing one of these ids fails here,
    // during binding.
    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.chongzhi_btn, "method 'chongzhi_btn'");
    chongzhiBtnView = view;
    // The debouncing listener calls chongzhi_btn on the target, while sure_btn below gets the same
    // treatment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongzhi_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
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
    T target = this.target;

    // The superclass unbind runs first, and only then are this class's field and listeners
    // cleared.
    super.unbind();
    target.linlin = null;

    chongzhiBtnView.setOnClickListener(null);
    chongzhiBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
