/*
 * Binds ShouYingFangShiAddActivity's views. The constructor stores the name field and dele_btn_2
 * on the target and attaches debounced click listeners that call dele_btn_2(), sure_btn() and
 * delete(). sure_btn and dele_btn are looked up only to attach their listeners and are never
 * stored on the target. unbind nulls the two target fields and removes all three listeners through
 * the views kept in this binding's own fields.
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

public class ShouYingFangShiAddActivity_ViewBinding<T extends ShouYingFangShiAddActivity> extends BaseActivity_ViewBinding<T> {
  private View viewDeleBtn2;

  private View viewSureBtn;

  private View viewDeleBtn;

  @UiThread
  public ShouYingFangShiAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.shouyingfangshi_name = Utils.findRequiredViewAsType(source, R.id.shouyingfangshi_name, "field 'shouyingfangshi_name'", EditText.class);
    View view;
    // One lookup serves both the field and the click method, so the same view is cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.dele_btn_2, "field 'dele_btn_2' and method 'dele_btn_2'");
    target.dele_btn_2 = Utils.castView(view, R.id.dele_btn_2, "field 'dele_btn_2'", TextView.class);
    viewDeleBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dele_btn_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
    viewSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele_btn, "method 'delete'");
    viewDeleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.shouyingfangshi_name = null;
    target.dele_btn_2 = null;

    // Each listener is detached through its saved view, since sure_btn and dele_btn have no target
    // field to reach them by.
    viewDeleBtn2.setOnClickListener(null);
    viewDeleBtn2 = null;
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
    viewDeleBtn.setOnClickListener(null);
    viewDeleBtn = null;
  }
}
