/*
 * Looks up the three views GuanLiYuanActivity uses: the row container, the empty-state view lin3
 * and the scroll view. Each must exist with the given id and type, or the lookup fails. unbind
 * nulls all three fields again.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class GuanLiYuanActivity_ViewBinding<T extends GuanLiYuanActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GuanLiYuanActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.shopownerGroup = Utils.findRequiredViewAsType(source, R.id.shopowner_group, "field 'shopownerGroup'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can be cleared after the base unbind.
    T target = this.target;
    super.unbind();

    target.shopownerGroup = null;
    target.lin3 = null;
    target.sc = null;
  }
}
