/*
 * Binds ShouYinFangShiYouHuiQuanActivity's three inputs, its tv1 label, its two field groups and
 * its confirm button to the activity's fields, and sends clicks on sure_btn and tv1 to the
 * activity's methods of the same names. Each lookup is by resource id in the source view and
 * throws if the view is missing or of another type. The two clickable views are kept in this
 * class's fields so unbind can detach their listeners after clearing the activity's references.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouYinFangShiYouHuiQuanActivity_ViewBinding<T extends ShouYinFangShiYouHuiQuanActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231888;

  private View view2131232019;

  @UiThread
  public ShouYinFangShiYouHuiQuanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure_btn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    view2131231888 = view;
    // Debouncing drops a tap that arrives before the previous click finishes dispatching, so a
    // quick double tap on confirm starts one submission, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed_1'", EditText.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed_2'", EditText.class);
    target.ed_3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed_3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'tv1'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131232019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv1();
      }
    });
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.sure_btn = null;
    target.ed_1 = null;
    target.ed_2 = null;
    target.ed_3 = null;
    target.tv1 = null;
    target.lin1 = null;
    target.lin2 = null;

    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131232019.setOnClickListener(null);
    view2131232019 = null;
  }
}
