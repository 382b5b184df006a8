/*
 * Binds the branch list, the empty-result container and the search field of
 * ShengHeChooseZhiHangActivity by id, failing with the quoted description if any is missing.
 * unbind sets all three back to null. No listeners are bound here, because the activity subscribes
 * to text changes and creates row listeners itself.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShengHeChooseZhiHangActivity_ViewBinding<T extends ShengHeChooseZhiHangActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShengHeChooseZhiHangActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken before super.unbind() so the three fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.lin = null;
    target.lin3 = null;
    target.search_edit = null;
  }
}
