/*
 * Binds ErpPanDianActivity's viewLin row container and searchEdit box to views found in the source
 * by id. Binding fails with a message naming the field if either view is missing. unbind clears
 * both fields after the base unbind, so the activity no longer holds those views.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ErpPanDianActivity_ViewBinding<T extends ErpPanDianActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ErpPanDianActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewLin = Utils.findRequiredViewAsType(source, R.id.viewLin, "field 'viewLin'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewLin = null;
    target.searchEdit = null;
  }
}
