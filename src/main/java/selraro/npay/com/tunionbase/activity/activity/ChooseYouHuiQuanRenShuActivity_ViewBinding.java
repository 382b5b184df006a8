/*
 * Binds the views of ChooseYouHuiQuanRenShuActivity for ButterKnife. It looks up the lin container
 * and wires tv_left to finshActivity through a debouncing listener that ignores rapid repeat
 * clicks. It keeps tvLeftView so that unbind can null the field and detach the listener after the
 * base class unbinds.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseYouHuiQuanRenShuActivity_ViewBinding<T extends ChooseYouHuiQuanRenShuActivity> extends BaseActivity_ViewBinding<T> {
  private View tvLeftView;

  @UiThread
  public ChooseYouHuiQuanRenShuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finshActivity'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finshActivity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lin = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
