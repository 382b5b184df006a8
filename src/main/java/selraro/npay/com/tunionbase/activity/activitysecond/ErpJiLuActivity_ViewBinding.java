/*
 * Wires the activity's bound views and click handlers. Each required view is looked up in the
 * source view, cast where the activity keeps a field, and given a DebouncingOnClickListener that
 * calls the matching handler method. The four clicked views are kept here so unbind can detach
 * their listeners; caiwuBtn and daochuBtn get handlers but no activity field. unbind clears the
 * five view fields and the four listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ErpJiLuActivity_ViewBinding<T extends ErpJiLuActivity> extends BaseActivity_ViewBinding<T> {
  private View lin4View;
  private View selectBtnView;
  private View caiwuBtnView;
  private View daochuBtnView;

  @UiThread
  public ErpJiLuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the layout,
    // so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'lin4'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    lin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin4();
      }
    });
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
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.caiwuBtn, "method 'caiwuBtn'");
    caiwuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.caiwuBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.daochuBtn, "method 'daochuBtn'");
    daochuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daochuBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the clearing below does not depend
    // on this.target after the base class has run.
    T target = this.target;
    super.unbind();

    target.lin4 = null;
    target.selectBtn = null;
    target.time1 = null;
    target.lin = null;
    target.tv7 = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // back into the activity.
    lin4View.setOnClickListener(null);
    lin4View = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
    caiwuBtnView.setOnClickListener(null);
    caiwuBtnView = null;
    daochuBtnView.setOnClickListener(null);
    daochuBtnView = null;
  }
}
