/*
 * Binds the activity's web view and progress bar to their layout ids after the base binding runs;
 * findRequiredViewAsType fails if either view is missing or has the wrong type.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuJuZhongXinJingRiShuJuActivity_ViewBinding<T extends ShuJuZhongXinJingRiShuJuActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShuJuZhongXinJingRiShuJuActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() nulls both bound fields after the base unbind, so the activity no longer holds the
    // views.
    super.unbind();

    target.webView = null;
    target.bar = null;
  }
}
