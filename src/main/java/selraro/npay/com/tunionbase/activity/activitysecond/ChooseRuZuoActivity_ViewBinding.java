/*
 * Connects ChooseRuZuoActivity to its layout: it looks up linlin and sure_btn in source and stores
 * them in the activity's fields. Clicks on sure_btn go through a DebouncingOnClickListener to
 * sure(). unbind clears those fields and removes the listener.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseRuZuoActivity_ViewBinding<T extends ChooseRuZuoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the sure_btn view so that unbind can detach its click listener.
   */
  private View view2131231888;

  @UiThread
  public ChooseRuZuoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // ButterKnife's findRequiredViewAsType throws if the layout has no linlin view or if that view
    // is not a LinearLayout.
    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sure'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.linlin = null;
    target.sureBtn = null;

    // Removing the listener means the view no longer holds the target through the anonymous
    // listener.
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
  }
}
