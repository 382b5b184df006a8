/*
 * Connects MoneyRecordsActivitySecond's bound fields and click methods to the inflated views,
 * after the base binding has run through super. selectBtn and lin4 get DebouncingOnClickListener
 * wrappers that call time1Click and lin4. The two clicked views are kept in fields so unbind can
 * remove their listeners. unbind nulls each bound field of the target after the base unbind, so
 * the activity must not use those views afterwards.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MoneyRecordsActivitySecond_ViewBinding<T extends MoneyRecordsActivitySecond> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener set on selectBtn.
   */
  private View view2131231756;

  /**
   * Kept so unbind can detach the listener set on lin4.
   */
  private View view2131231453;

  @UiThread
  public MoneyRecordsActivitySecond_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    view2131231756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time1Click();
      }
    });
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'lin4'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin4();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind, because it is still needed afterwards to clear
    // the fields.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.tv7 = null;
    target.selectBtn = null;
    target.time1 = null;
    target.lin4 = null;

    view2131231756.setOnClickListener(null);
    view2131231756 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
  }
}
