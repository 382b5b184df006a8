/*
 * Binds a ShouQianXianJingActivity's views after the parent binding has run. It looks up one edit
 * field, four text buttons and two text views in the source view and stores them on the target.
 * Each edit of the field is forwarded to target.price_shishou_ed, and each click on a button goes
 * to target.btn. unbind() calls the parent's unbind, clears the target's fields, and then detaches
 * the watcher and click listeners through the view references kept here, so the constructor must
 * have run first.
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

public class ShouQianXianJingActivity_ViewBinding<T extends ShouQianXianJingActivity> extends ShouQianZiDingYiActivity_ViewBinding<T> {
  /**
   * Kept so unbind can reach the edit field again to remove its watcher.
   */
  private View view2131231632;

  /**
   * Held because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher view2131231632TextWatcher;

  /**
   * This and the next three fields keep the button views so unbind can clear their click
   * listeners.
   */
  private View view2131230870;

  private View view2131230871;

  private View view2131230872;

  private View view2131230873;

  @UiThread
  public ShouQianXianJingActivity_ViewBinding(final T target, View source) {
    // The parent binds its own views first; this class then adds its own.
    super(target, source);

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.price_shishou_ed, "field 'price_shishou_ed' and method 'price_shishou_ed'");
    target.price_shishou_ed = Utils.castView(view, R.id.price_shishou_ed, "field 'price_shishou_ed'", EditText.class);
    view2131231632 = view;
    view2131231632TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards, so the target gets the final Editable once per edit; the
        // other two callbacks are empty.
        target.price_shishou_ed(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131231632TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'btn'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    view2131230870 = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons call the same btn method with the clicked TextView, so the target tells
        // them apart by that argument.
        target.btn((TextView) Utils.castParam(p0, "doClick", 0, "btn", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'btn'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn((TextView) Utils.castParam(p0, "doClick", 0, "btn", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'btn'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", TextView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn((TextView) Utils.castParam(p0, "doClick", 0, "btn", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'btn'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", TextView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn((TextView) Utils.castParam(p0, "doClick", 0, "btn", 0));
      }
    });
    // tv11 and tv22 are fields only, with no listeners, so unbind just nulls them.
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the local stays usable whatever the parent does to its own
    // field.
    T target = this.target;
    super.unbind();

    target.price_shishou_ed = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.tv11 = null;
    target.tv22 = null;

    ((TextView) view2131231632).removeTextChangedListener(view2131231632TextWatcher);
    view2131231632TextWatcher = null;
    view2131231632 = null;
    // unbind must run once only, because a second call would reach these nulled references.
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
  }
}
