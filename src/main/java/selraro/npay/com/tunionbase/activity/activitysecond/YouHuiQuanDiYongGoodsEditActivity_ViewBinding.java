/*
 * Stores the layout's lin container in YouHuiQuanDiYongGoodsEditActivity.lin, where the shop rows
 * are added, and clears that field on unbind().
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YouHuiQuanDiYongGoodsEditActivity_ViewBinding<T extends YouHuiQuanDiYongGoodsEditActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public YouHuiQuanDiYongGoodsEditActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the field can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.lin = null;
  }
}
