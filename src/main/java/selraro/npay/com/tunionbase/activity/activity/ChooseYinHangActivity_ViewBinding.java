/*
 * Connects ChooseYinHangActivity to its layout by looking up lin and search_edit. It clears both
 * fields on unbind. No click handlers are wired here.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseYinHangActivity_ViewBinding<T extends ChooseYinHangActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChooseYinHangActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() runs, and the fields are cleared through
    // it.
    T target = this.target;
    super.unbind();

    target.lin = null;
    target.search_edit = null;
  }
}
