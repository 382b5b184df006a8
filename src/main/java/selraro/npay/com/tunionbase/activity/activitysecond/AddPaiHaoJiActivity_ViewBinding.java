/*
 * Connects AddPaiHaoJiActivity's name and dele_btn fields and its two click methods to views in
 * the layout. The constructor attaches debounced click listeners, and unbind() clears the fields
 * and listeners again.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddPaiHaoJiActivity_ViewBinding<T extends AddPaiHaoJiActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231058;

  private View view2131231888;

  /**
   * A missing id makes the required lookup fail with the given description, so the layout must
   * provide name, dele_btn and sure_btn.
   */
  @UiThread
  public AddPaiHaoJiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view;
    // A single lookup fills the dele_btn field and receives the listener that calls dele_btn().
    view = Utils.findRequiredView(source, R.id.dele_btn, "field 'dele_btn' and method 'dele_btn'");
    target.dele_btn = Utils.castView(view, R.id.dele_btn, "field 'dele_btn'", TextView.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele_btn();
      }
    });
    // The sure_btn view is stored only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure'");
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind() and then used to clear the view fields.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.dele_btn = null;

    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
  }
}
