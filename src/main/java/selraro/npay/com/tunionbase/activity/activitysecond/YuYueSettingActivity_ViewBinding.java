/*
 * Binds the views of YuYueSettingActivity's layout to its fields through ButterKnife and sends
 * taps on the two rows to the activity's lin1() and lin2() methods. The constructor looks up each
 * view by id, assigns it to the target, and keeps the two clickable rows in private fields.
 * unbind() uses those fields to detach the listeners and clears every bound field, so it relies on
 * the constructor having run first.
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

public class YuYueSettingActivity_ViewBinding<T extends YuYueSettingActivity> extends BaseActivity_ViewBinding<T> {
  private View lin1View;

  private View lin2View;

  @UiThread
  public YuYueSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // The row is looked up once and used both as the lin1 field and as the click source; a missing
    // id throws, with the description string naming what was required.
    View view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'lin1'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    lin1View = view;
    // The debouncing listener drops a repeat tap that comes before the previous click's reset, so
    // a quick double tap calls lin1() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin1();
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'lin2'");
    target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
    lin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin2();
      }
    });
    target.baocunBtn = Utils.findRequiredViewAsType(source, R.id.baocun_btn, "field 'baocunBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields below are cleared on the same activity, whatever the base
    // unbind does with this.target.
    T target = this.target;

    super.unbind();

    target.tv1 = null;
    target.lin1 = null;
    target.tv2 = null;
    target.lin2 = null;
    target.baocunBtn = null;

    // Clearing the listener drops the anonymous listener that holds a reference to the activity.
    lin1View.setOnClickListener(null);
    lin1View = null;
    lin2View.setOnClickListener(null);
    lin2View = null;
  }
}
