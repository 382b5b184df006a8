/*
 * Binds ChuZhiKaActivity's lin field to the R.id.lin LinearLayout in source after the base binding
 * runs, and findRequiredViewAsType fails if that view is absent. unbind runs the base unbind
 * first, then nulls lin.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChuZhiKaActivity_ViewBinding<T extends ChuZhiKaActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChuZhiKaActivity_ViewBinding(T target, View source) {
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
