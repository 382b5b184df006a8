/*
 * Binds a TestShuJuZhongXinActivity to its layout. The constructor looks up the four required text
 * views and stores them in the target's fields. It also wires the confirm button to sure() through
 * a debounced listener. unbind() clears those fields and removes the listener, and it may run only
 * once after construction.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class TestShuJuZhongXinActivity_ViewBinding<T extends TestShuJuZhongXinActivity> extends BaseActivity_ViewBinding<T> {
  private View sureBtnView;

  @UiThread
  public TestShuJuZhongXinActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.boseid_ed = Utils.findRequiredViewAsType(source, R.id.boseid_ed, "field 'boseid_ed'", TextView.class);
    target.managerid_ed = Utils.findRequiredViewAsType(source, R.id.managerid_ed, "field 'managerid_ed'", TextView.class);
    target.role_ed = Utils.findRequiredViewAsType(source, R.id.role_ed, "field 'role_ed'", TextView.class);
    target.shoid_ed = Utils.findRequiredViewAsType(source, R.id.shoid_ed, "field 'shoid_ed'", TextView.class);
    View view;
    // The quoted text only names the binding in the exception that is raised when sure_btn is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below still reaches
    // this target.
    T target = this.target;
    super.unbind();

    target.boseid_ed = null;
    target.managerid_ed = null;
    target.role_ed = null;
    target.shoid_ed = null;

    // This dereferences sureBtnView, so a second unbind() call would throw here.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
