/*
 * Binds views of a ZhangDanXiangQingActivity layout to the activity's fields, wires two click
 * handlers, and undoes both in unbind. Each lookup throws if its view is missing or has another
 * type, so the layout must contain every id used here. lin4 gets a debounced listener that calls
 * target.chooseShops, and selectBtn gets one that calls target.time1Click. Both views are kept in
 * private fields so unbind can detach them, so unbind relies on the constructor having run and
 * must be called at most once.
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

public class ZhangDanXiangQingActivity_ViewBinding<T extends ZhangDanXiangQingActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231453;

  private View view2131231756;

  @UiThread
  public ZhangDanXiangQingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    View view;
    // lin4 is fetched as a plain View first because the same instance is both cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShops();
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    view2131231756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time1Click();
      }
    });
    // The layout id time_1 and the field time1 are spelled differently, so renaming either one
    // means updating this lookup.
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.lin4 = null;
    target.tv7 = null;
    target.selectBtn = null;
    target.time1 = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;
  }
}
