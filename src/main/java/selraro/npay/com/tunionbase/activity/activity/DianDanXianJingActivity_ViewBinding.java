/*
 * Binds DianDanXianJingActivity's own views on top of the parent binding. The received-amount
 * EditText gets a TextWatcher that forwards each finished edit to target.price_shishou_ed(). btn1
 * to btn4 each get a click listener calling the shared target.btn(), and tv11 and tv22 are stored
 * in the target. The view and listener references are kept here so unbind() can remove exactly
 * those listeners and then drop every reference.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class DianDanXianJingActivity_ViewBinding<T extends DianDanXianJingActivity> extends ShouQianZiDingYiActivity_ViewBinding<T> {
  private View priceShishouEdView;
  /**
   * Kept so unbind() can remove this same watcher instance, because removeTextChangedListener
   * needs the instance that was added.
   */
  private TextWatcher priceShishouEdWatcher;
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn4View;

  @UiThread
  public DianDanXianJingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.price_shishou_ed, "field 'price_shishou_ed' and method 'price_shishou_ed'");
    target.price_shishou_ed = Utils.castView(view, R.id.price_shishou_ed, "field 'price_shishou_ed'", EditText.class);
    priceShishouEdView = view;
    priceShishouEdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback the target
      // declares. The other two callbacks do nothing.
      @Override
      public void afterTextChanged(Editable p0) {
        target.price_shishou_ed(p0);
      }
    };
    ((TextView) view).addTextChangedListener(priceShishouEdWatcher);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'btn'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the TextView that btn() takes, so the handler can
        // read the tapped button's text.
        target.btn(Utils.castParam(p0, "doClick", 0, "btn", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'btn'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn(Utils.castParam(p0, "doClick", 0, "btn", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'btn'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn(Utils.castParam(p0, "doClick", 0, "btn", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'btn'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", TextView.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn(Utils.castParam(p0, "doClick", 0, "btn", 0));
      }
    });
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the target's fields can still be cleared through
    // it afterwards.
    T target = this.target;
    super.unbind();

    target.price_shishou_ed = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.tv11 = null;
    target.tv22 = null;

    ((TextView) priceShishouEdView).removeTextChangedListener(priceShishouEdWatcher);
    // The watcher is nulled only after it has been removed from the view, since removal needs the
    // same instance.
    priceShishouEdWatcher = null;
    priceShishouEdView = null;
    // Each click listener is cleared before the view reference is dropped, so the views no longer
    // call back into the target.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
  }
}
