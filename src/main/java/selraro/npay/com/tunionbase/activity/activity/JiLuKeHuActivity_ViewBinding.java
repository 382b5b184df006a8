/*
 * Binds the views of JiLuKeHuActivity. Each required view is looked up in source, cast to the
 * field's type and stored on the target, and lin4 and selectBtn get debouncing click listeners
 * that call chooseShops and time1Click. unbind reverses this by clearing the fields and removing
 * both listeners.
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

public class JiLuKeHuActivity_ViewBinding<T extends JiLuKeHuActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listeners after the target's fields are cleared.
   */
  private View lin4View;
  private View selectBtnView;

  @UiThread
  public JiLuKeHuActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // The description names the field and method for the error raised when the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chooseShops'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    lin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShops();
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time1Click();
      }
    });
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), which may clear the stored reference, so its
    // fields can still be nulled.
    T target = this.target;

    super.unbind();
    target.lin4 = null;
    target.tv7 = null;
    target.selectBtn = null;
    target.time1 = null;

    lin4View.setOnClickListener(null);
    lin4View = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
  }
}
