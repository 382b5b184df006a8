/*
 * Binds JiaoYiActivity's views and click handlers to the inflated layout. The constructor looks up
 * each required view, assigns the activity's fields and wraps clicks in DebouncingOnClickListener,
 * which forwards them to chooseShops, time1Click, caiwuBtn and daochuBtn. unbind clears those
 * fields and detaches the listeners.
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

public class JiaoYiActivity_ViewBinding<T extends JiaoYiActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's own
   * fields are cleared.
   */
  private View lin4View;
  private View selectBtnView;
  private View caiwuBtnView;
  private View daochuBtnView;

  @UiThread
  public JiaoYiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method so the error shows which binding failed.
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
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // caiwuBtn and daochuBtn bind only a click method, so no activity field is set for them.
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
    // The target is read into a local before super.unbind runs, and the local is used to clear the
    // fields.
    T target = this.target;

    super.unbind();

    target.lin4 = null;
    target.tv7 = null;
    target.selectBtn = null;
    target.time1 = null;
    target.lin = null;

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
