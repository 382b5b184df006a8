/*
 * Connects the layout to the activity: it finds the table container and the confirm button, stores
 * them in the target's fields, and makes a debounced click on the button call sure(). unbind
 * detaches the listener and clears the fields.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YuYueChooseZhuoTaiActivity_ViewBinding<T extends YuYueChooseZhuoTaiActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSource;

  @UiThread
  public YuYueChooseZhuoTaiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
    // The confirm button is looked up once and used both for the field and for the click listener,
    // which unbind later removes.
    viewSource = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sure'");
    target.sureBtn = Utils.castView(viewSource, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.linlin = null;
    target.sureBtn = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
