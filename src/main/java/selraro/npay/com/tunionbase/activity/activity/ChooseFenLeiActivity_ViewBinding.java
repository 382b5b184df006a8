/*
 * Binds the header CheckedTextView, forwarding its debounced clicks to ChecktvTitle, and the
 * LinearLayout that receives the item rows. unbind nulls both target fields and detaches the
 * header's listener, and is meant to run once.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseFenLeiActivity_ViewBinding<T extends ChooseFenLeiActivity> extends BaseActivity_ViewBinding<T> {
  private View viewChecktvTitle;

  @UiThread
  public ChooseFenLeiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.checktv_title, "field 'checktvTitle' and method 'ChecktvTitle'");
    target.checktvTitle = Utils.castView(view, R.id.checktv_title, "field 'checktvTitle'", CheckedTextView.class);
    viewChecktvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChecktvTitle();
      }
    });
    // No listener is attached to lin, so no private copy is kept for unbind. The typed lookup
    // throws if the view is missing or is not a LinearLayout.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.checktvTitle = null;
    target.lin = null;

    viewChecktvTitle.setOnClickListener(null);
    viewChecktvTitle = null;
  }
}
