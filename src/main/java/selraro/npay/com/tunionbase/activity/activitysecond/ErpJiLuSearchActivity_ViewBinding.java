/*
 * Binds the search screen's views to its target activity and forwards taps on two of them. The
 * constructor stores the time_1 text view and the search_ed edit text into the target's fields. It
 * attaches debounced click listeners that call target.time_1() and target.quxiaoBtn(), keeping
 * both clicked views so unbind can detach those listeners. After unbind, the target's fields are
 * null and the two views no longer call back.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ErpJiLuSearchActivity_ViewBinding<T extends ErpJiLuSearchActivity> extends BaseActivity_ViewBinding<T> {
  private View viewTime1;
  private View viewQuxiaoBtn;

  @UiThread
  public ErpJiLuSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks
    // time_1, so a missing view stops binding here instead of later.
    view = Utils.findRequiredView(source, R.id.time_1, "field 'time1' and method 'time_1'");
    target.time1 = Utils.castView(view, R.id.time_1, "field 'time1'", TextView.class);
    viewTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time_1();
      }
    });
    target.search_ed = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'search_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.quxiaoBtn, "method 'quxiaoBtn'");
    viewQuxiaoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quxiaoBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, so the fields can still be
    // cleared through it afterwards.
    T target = this.target;
    super.unbind();

    target.time1 = null;
    target.search_ed = null;

    viewTime1.setOnClickListener(null);
    viewTime1 = null;
    viewQuxiaoBtn.setOnClickListener(null);
    viewQuxiaoBtn = null;
  }
}
