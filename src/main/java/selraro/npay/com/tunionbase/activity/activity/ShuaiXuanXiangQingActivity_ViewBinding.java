/*
 * Binds kehu_num and sure_btn on a ShuaiXuanXiangQingActivity to views found in source and routes
 * sure_btn clicks to fasong. unbind clears both fields and the click listener after the base class
 * unbinds.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuaiXuanXiangQingActivity_ViewBinding<T extends ShuaiXuanXiangQingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept separately so unbind can detach the listener after target.sure_btn has been nulled.
   */
  private View sureBtnView;

  @UiThread
  public ShuaiXuanXiangQingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.kehu_num = Utils.findRequiredViewAsType(source, R.id.kehu_num, "field 'kehu_num'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'fasong'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
    sureBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls fasong only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fasong();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.kehu_num = null;
    target.sure_btn = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
