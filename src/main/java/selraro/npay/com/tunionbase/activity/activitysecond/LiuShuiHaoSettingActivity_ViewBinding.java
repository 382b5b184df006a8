/*
 * Links a LiuShuiHaoSettingActivity to its layout. It stores lin1, lin2, tv1 and ed2 in the
 * target's fields and routes clicks on tv1 and sure_btn to the methods of the same names through
 * DebouncingOnClickListener. unbind clears those fields and detaches both listeners, after
 * capturing the target before super.unbind().
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class LiuShuiHaoSettingActivity_ViewBinding<T extends LiuShuiHaoSettingActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131232019;

  private View view2131231888;

  @UiThread
  public LiuShuiHaoSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    // tv1 is both a bound field and a click target. The error message names both, for when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'tv1'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131232019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv1();
      }
    });
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    // sure_btn gets only a click handler. Its view is kept here, not in the activity, so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
    view2131231888 = view;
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
    super.unbind();

    target.lin1 = null;
    target.lin2 = null;
    target.tv1 = null;
    target.ed2 = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view2131232019.setOnClickListener(null);
    view2131232019 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
  }
}
