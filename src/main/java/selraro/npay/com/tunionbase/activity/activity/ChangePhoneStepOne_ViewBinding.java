/*
 * Binds three views of a ChangePhoneStepOne screen to its fields, sends all of their clicks to its
 * single onClick method, and undoes both on unbind. The constructor runs the base binding first.
 * It then handles each view in the same steps: look it up (the lookup fails if the view is
 * missing), cast it, keep it in a private field, and attach a debouncing listener. unbind nulls
 * the target's fields and detaches the listeners through the kept views. It can only succeed once,
 * because a second call reaches the already-nulled view fields.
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

public class ChangePhoneStepOne_ViewBinding<T extends ChangePhoneStepOne> extends BaseActivity_ViewBinding<T> {
  /**
   * The view is kept apart from the target's field so unbind can still remove its listener after
   * that field has been set to null.
   */
  private View shuruyanzhengmaEtView;
  private View huoquyanzhengmaTvView;
  private View xiayibuBtView;

  @UiThread
  public ChangePhoneStepOne_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.shuruyanzhengma_et, "field 'shuruyanzhengmaEt' and method 'onClick'");
    target.shuruyanzhengmaEt = Utils.castView(view, R.id.shuruyanzhengma_et, "field 'shuruyanzhengmaEt'", EditText.class);
    shuruyanzhengmaEtView = view;
    // All three listeners call the same onClick, so the target has to tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huoquyanzhengma_tv, "field 'huoquyanzhengmaTv' and method 'onClick'");
    target.huoquyanzhengmaTv = Utils.castView(view, R.id.huoquyanzhengma_tv, "field 'huoquyanzhengmaTv'", TextView.class);
    huoquyanzhengmaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiayibu_bt, "field 'xiayibuBt' and method 'onClick'");
    target.xiayibuBt = Utils.castView(view, R.id.xiayibu_bt, "field 'xiayibuBt'", TextView.class);
    xiayibuBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, so the fields below are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.shuruyanzhengmaEt = null;
    target.huoquyanzhengmaTv = null;
    target.xiayibuBt = null;

    shuruyanzhengmaEtView.setOnClickListener(null);
    shuruyanzhengmaEtView = null;
    huoquyanzhengmaTvView.setOnClickListener(null);
    huoquyanzhengmaTvView = null;
    xiayibuBtView.setOnClickListener(null);
    xiayibuBtView = null;
  }
}
