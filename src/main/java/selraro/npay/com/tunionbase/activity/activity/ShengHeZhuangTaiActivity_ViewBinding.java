/*
 * Binds the success and failure blocks of the result screen, its failure text and its retry button
 * to the activity's fields. Retry clicks go to chongxinrenzheng_btn() through a debouncing
 * listener. unbind() clears those fields after the base binding is released and detaches the
 * listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShengHeZhuangTaiActivity_ViewBinding<T extends ShengHeZhuangTaiActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind() can detach the retry button's listener.
   */
  private View chongxinrenzhengBtnView;

  @UiThread
  public ShengHeZhuangTaiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.successLl = Utils.findRequiredViewAsType(source, R.id.success_ll, "field 'successLl'", LinearLayout.class);
    target.failLl = Utils.findRequiredViewAsType(source, R.id.fail_ll, "field 'failLl'", LinearLayout.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
    // The retry view is looked up once and used for both the cast field and the listener.
    View view = Utils.findRequiredView(source, R.id.chongxinrenzheng_btn, "field 'chongxinrenzhengBtn' and method 'chongxinrenzheng_btn'");
    target.chongxinrenzhengBtn = Utils.castView(view, R.id.chongxinrenzheng_btn, "field 'chongxinrenzhengBtn'", TextView.class);
    chongxinrenzhengBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongxinrenzheng_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the target's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.successLl = null;
    target.failLl = null;
    target.fail_tv = null;
    target.chongxinrenzhengBtn = null;

    chongxinrenzhengBtnView.setOnClickListener(null);
    chongxinrenzhengBtnView = null;
  }
}
