/*
 * Connects the activity's annotated fields and click handlers to views in the layout. The
 * constructor looks up the two email inputs and the send button through Utils. It attaches
 * debouncing listeners that call fasong and finishfinish. Each clicked view is kept so unbind can
 * detach its listener, and unbind also clears the bound fields.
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

public class ZhangDanMingXiActivity_ViewBinding<T extends ZhangDanMingXiActivity> extends BaseActivity_ViewBinding<T> {

  private View view2131230799;
  private View view2131232076;

  @UiThread
  public ZhangDanMingXiActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.youxiang1 = Utils.findRequiredViewAsType(source, R.id.youxiang_1, "field 'youxiang1'", EditText.class);
    target.youxiang2 = Utils.findRequiredViewAsType(source, R.id.youxiang_2, "field 'youxiang2'", EditText.class);
    View view;
    // The send button is looked up once and serves both as the addBtn field and as the click
    // target for fasong.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'fasong'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fasong();
      }
    });
    // The back view is kept only for its listener and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finishfinish'");
    view2131232076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishfinish();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the superclass unbind runs, and the three fields are
    // nulled through that local afterwards.
    T target = this.target;
    super.unbind();

    target.youxiang1 = null;
    target.youxiang2 = null;
    target.addBtn = null;

    // Detaching listeners before dropping the views keeps these views from holding the target
    // after unbind.
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131232076.setOnClickListener(null);
    view2131232076 = null;
  }
}
