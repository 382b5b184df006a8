/*
 * Connects the views of JingXingZhongActivity to its fields and click methods, and undoes this on
 * unbind. lin4 and selectBtn get debounced click listeners that call chooseShops and selectBtn.
 * Both views are kept in fields so that unbind can remove those listeners. tv7 is only bound.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class JingXingZhongActivity_ViewBinding<T extends JingXingZhongActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the lin4 view so that unbind can clear its listener.
   */
  private View view2131231453;

  /**
   * Holds the selectBtn view for the same reason.
   */
  private View view2131231756;

  @UiThread
  public JingXingZhongActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails if the id is missing from the layout; the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShops();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'selectBtn'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    view2131231756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBtn();
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), then used to null the three fields the constructor set.
    T target = this.target;

    super.unbind();
    target.lin4 = null;
    target.selectBtn = null;
    target.tv7 = null;

    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;
  }
}
