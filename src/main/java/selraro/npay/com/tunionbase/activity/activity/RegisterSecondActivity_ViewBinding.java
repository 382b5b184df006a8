/*
 * Binds each annotated view field of RegisterSecondActivity to its layout id and connects the
 * three click handlers. The constructor looks up the views; for radio_1, sure_btn and
 * select_bank_btn it keeps the view in a field and sets a listener that calls the matching
 * activity method. unbind clears the activity's view fields, then detaches those three listeners
 * and drops the held views, so it must run after the constructor and only once.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class RegisterSecondActivity_ViewBinding<T extends RegisterSecondActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The views that carry click listeners are held here so unbind can remove their listeners.
   */
  private View view2131231674;

  private View view2131231888;

  private View view2131231757;

  @UiThread
  public RegisterSecondActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The required lookups throw if the id is missing or the view is the wrong type, and the
    // description string names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", EditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", EditText.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", EditText.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", EditText.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.radio_1, "field 'radio1' and method 'radio'");
    target.radio1 = Utils.castView(view, R.id.radio_1, "field 'radio1'", TextView.class);
    view2131231674 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap on sure_btn cannot call click() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radio();
      }
    });
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'click'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv_33, "field 'tv33'", EditText.class);
    target.tv55 = Utils.findRequiredViewAsType(source, R.id.tv_55, "field 'tv55'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_bank_btn, "field 'select_bank_btn' and method 'Select_bank_btn'");
    target.select_bank_btn = view;
    view2131231757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Select_bank_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the fields below can still be cleared after super.unbind()
    // runs.
    T target = this.target;
    super.unbind();

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.radio1 = null;
    target.tv8 = null;
    target.sureBtn = null;
    target.tv33 = null;
    target.tv55 = null;
    target.select_bank_btn = null;

    view2131231674.setOnClickListener(null);
    view2131231674 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131231757.setOnClickListener(null);
    view2131231757 = null;
  }
}
