/*
 * Binds the three labels of YuYueShiJianDuanSettingActivity to its fields and routes their taps:
 * the start label to kaishishijian(), the end label to jieshushijian(), and the confirm label to
 * setSure_btn(). Each clicked view is kept in a private field so unbind() can remove its listener
 * and clear the matching activity field.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YuYueShiJianDuanSettingActivity_ViewBinding<T extends YuYueShiJianDuanSettingActivity> extends BaseActivity_ViewBinding<T> {
  private View keishiTimeView;

  private View jieshuTimeView;

  private View sureBtnView;

  @UiThread
  public YuYueShiJianDuanSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One lookup supplies both the field and the click source; a missing id throws, with this
    // description naming the field and method.
    View view = Utils.findRequiredView(source, R.id.keishi_time, "field 'keishi_time' and method 'kaishishijian'");
    target.keishi_time = Utils.castView(view, R.id.keishi_time, "field 'keishi_time'", TextView.class);
    keishiTimeView = view;
    // The debouncing listener drops a quick repeated tap, so a double tap opens one picker rather
    // than two.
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
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'setSure_btn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSure_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the base unbind runs, so the three fields below are cleared on this
    // activity.
    T target = this.target;

    super.unbind();

    target.keishi_time = null;
    target.jieshu_time = null;
    target.sure_btn = null;

    // Removing each listener drops the reference it holds to the activity after unbinding.
    keishiTimeView.setOnClickListener(null);
    keishiTimeView = null;
    jieshuTimeView.setOnClickListener(null);
    jieshuTimeView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
