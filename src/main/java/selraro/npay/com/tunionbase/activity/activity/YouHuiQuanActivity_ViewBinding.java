/*
 * Binds the coupon screen's list and empty placeholder for ButterKnife. The constructor looks both
 * up in the inflated layout and stores them on the activity, and unbind clears them. No click
 * handlers are wired here, so no views are kept for unbind.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YouHuiQuanActivity_ViewBinding<T extends YouHuiQuanActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public YouHuiQuanActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerview = null;
    target.lin = null;
  }
}
