/*
 * Connects RuKuErpSearchActivity's annotated members to its layout: the constructor looks up
 * search_ed and the quxiaoBtn view and routes clicks on that view to quxiaoBtn(), and unbind()
 * reverses both.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class RuKuErpSearchActivity_ViewBinding<T extends RuKuErpSearchActivity> extends BaseActivity_ViewBinding<T> {
  private View quxiaoBtnView;

  @UiThread
  public RuKuErpSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws if the layout has no view with this id or the view is not an EditText; the string
    // names the field in that error.
    target.search_ed = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'search_ed'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.quxiaoBtn, "method 'quxiaoBtn'");
    quxiaoBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // finish() is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quxiaoBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before the base unbind runs so its field can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.search_ed = null;

    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
