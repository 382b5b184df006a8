/*
 * Binds the finished-list screen's views for ButterKnife. The constructor finds the shop picker
 * row, the select button and the text view in the inflated layout and stores them on the activity.
 * Taps on the row and the button go to chooseShops and selectBtn through debounced listeners.
 * unbind clears the three fields and detaches both listeners, using the two views kept here.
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

public class YiWanChengActivity_ViewBinding<T extends YiWanChengActivity> extends BaseActivity_ViewBinding<T> {
  private View lin4View;
  private View selectBtnView;

  @UiThread
  public YiWanChengActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    // Kept so unbind can remove the listener; the text view gets no listener and needs no such
    // field.
    lin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShops();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'selectBtn'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    selectBtnView = view;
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
    T target = this.target;
    super.unbind();

    target.lin4 = null;
    target.selectBtn = null;
    target.tv7 = null;

    lin4View.setOnClickListener(null);
    lin4View = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
  }
}
