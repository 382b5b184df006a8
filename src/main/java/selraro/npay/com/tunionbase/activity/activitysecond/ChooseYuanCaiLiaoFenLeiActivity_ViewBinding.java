/*
 * Finds the required LinearLayout with id lin in the source view and assigns it to the target's
 * lin field. unbind runs the base unbind first and then sets that field back to null, so the
 * activity no longer holds the view.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseYuanCaiLiaoFenLeiActivity_ViewBinding<T extends ChooseYuanCaiLiaoFenLeiActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChooseYuanCaiLiaoFenLeiActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lin = null;
  }
}
