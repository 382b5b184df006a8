/*
 * Binds the coupon list activity's views after the base binding runs. It looks up lin,
 * noyouhui_btn and noyouhui_img, and sends debounced clicks on noyouhui_btn to the activity's
 * noyouhui_btn method. The clicked view is also kept in its own field so that unbind can detach
 * the listener later.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouQianYouHuiListActivity_ViewBinding<T extends ShouQianYouHuiListActivity> extends BaseActivity_ViewBinding<T> {
  private View viewNoyouhuiBtn;

  @UiThread
  public ShouQianYouHuiListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.noyouhui_btn, "field 'noyouhui_btn' and method 'noyouhui_btn'");
    target.noyouhui_btn = Utils.castView(view, R.id.noyouhui_btn, "field 'noyouhui_btn'", LinearLayout.class);
    viewNoyouhuiBtn = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so noyouhui_btn runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noyouhui_btn();
      }
    });
    target.noyouhui_img = Utils.findRequiredViewAsType(source, R.id.noyouhui_img, "field 'noyouhui_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so that its fields can still be cleared after the
    // base class has let go of it. The stored click view then loses its listener, so the callback
    // no longer holds the activity.
    T target = this.target;
    super.unbind();

    target.lin = null;
    target.noyouhui_btn = null;
    target.noyouhui_img = null;

    viewNoyouhuiBtn.setOnClickListener(null);
    viewNoyouhuiBtn = null;
  }
}
