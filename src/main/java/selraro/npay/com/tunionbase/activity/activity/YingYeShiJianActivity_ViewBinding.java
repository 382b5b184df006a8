/*
 * Binds the business-hours screen's views for ButterKnife. The constructor finds the start and end
 * time fields and the confirm button in the inflated layout and stores them on the activity. Taps
 * on the two time fields go to kaishishijian and jieshushijian through debounced listeners, while
 * sure_btn is bound without a click handler. unbind clears the three fields and detaches both
 * listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YingYeShiJianActivity_ViewBinding<T extends YingYeShiJianActivity> extends BaseActivity_ViewBinding<T> {
  private View keishiTimeView;
  private View jieshuTimeView;

  @UiThread
  public YingYeShiJianActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.keishi_time, "field 'keishi_time' and method 'kaishishijian'");
    target.keishi_time = Utils.castView(view, R.id.keishi_time, "field 'keishi_time'", TextView.class);
    // Kept for unbind, which detaches the listener and then drops this reference; the same holds
    // for the end time view below.
    keishiTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kaishishijian();
      }
    });
    view = Utils.findRequiredView(source, R.id.jieshu_time, "field 'jieshu_time' and method 'jieshushijian'");
    target.jieshu_time = Utils.castView(view, R.id.jieshu_time, "field 'jieshu_time'", TextView.class);
    jieshuTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jieshushijian();
      }
    });
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.keishi_time = null;
    target.jieshu_time = null;
    target.sure_btn = null;

    keishiTimeView.setOnClickListener(null);
    keishiTimeView = null;
    jieshuTimeView.setOnClickListener(null);
    jieshuTimeView = null;
  }
}
