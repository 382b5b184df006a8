/*
 * Connects XiaoPianSettingActivity to its layout: it looks up tv1 and puts a debounced click
 * listener on lin1 that calls the activity's tv2 method, and unbind clears both.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class XiaoPianSettingActivity_ViewBinding<T extends XiaoPianSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the listener from lin1 later.
   */
  private View view2131231444;

  @UiThread
  public XiaoPianSettingActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin1, "method 'tv2'");
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv2();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.tv1 = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the activity.
    view2131231444.setOnClickListener(null);
    view2131231444 = null;
  }
}
