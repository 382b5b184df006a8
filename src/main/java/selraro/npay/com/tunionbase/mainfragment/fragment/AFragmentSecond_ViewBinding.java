/*
 * Connects AFragmentSecond's three view fields to the views with matching ids in the given layout
 * and clears them again on unbind. Each lookup throws when the id is missing or the view has
 * another type, and a second unbind throws IllegalStateException because the target was already
 * set to null.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class AFragmentSecond_ViewBinding<T extends AFragmentSecond> implements Unbinder {
  protected T target;

  @UiThread
  public AFragmentSecond_ViewBinding(T target, View source) {
    this.target = target;

    target.linlinlin = Utils.findRequiredViewAsType(source, R.id.linlinlin, "field 'linlinlin'", LinearLayout.class);
    target.emptyLin = Utils.findRequiredViewAsType(source, R.id.emptyLin, "field 'emptyLin'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linlinlin = null;
    target.emptyLin = null;
    target.scrollView = null;

    this.target = null;
  }
}
