/*
 * Connects the search screen's views and click handlers. The constructor finds each required view
 * by id, stores it in the target's fields, and sends time_1 and quxiaoBtn taps to the matching
 * target methods. unbind clears those fields and listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class LiShiSearchActivity_ViewBinding<T extends LiShiSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clicked views are kept so that unbind can detach their listeners.
   */
  private View viewTime1;

  private View viewQuxiaoBtn;

  @UiThread
  public LiShiSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.time_1, "field 'time1' and method 'time_1'");
    target.time1 = Utils.castView(view, R.id.time_1, "field 'time1'", TextView.class);
    viewTime1 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so the date picker is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time_1();
      }
    });
    target.search_ed = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'search_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.quxiaoBtn, "method 'quxiaoBtn'");
    viewQuxiaoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quxiaoBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which clears the inherited reference, so the fields
    // can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.time1 = null;
    target.search_ed = null;

    viewTime1.setOnClickListener(null);
    viewTime1 = null;
    viewQuxiaoBtn.setOnClickListener(null);
    viewQuxiaoBtn = null;
  }
}
