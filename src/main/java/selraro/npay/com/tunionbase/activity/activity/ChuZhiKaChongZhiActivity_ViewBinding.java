/*
 * Connects ChuZhiKaChongZhiActivity to the views inside source. Twelve fields are looked up by id
 * and typed, sure_btn clicks call target.sureBtn(), and after-text-changed events on ed1 and ed2
 * call target.ed1 and target.ed2 with the live Editable. The view and listener objects it attaches
 * are kept in private fields, so that after clearing the target's fields, unbind can detach
 * exactly those.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChuZhiKaChongZhiActivity_ViewBinding<T extends ChuZhiKaChongZhiActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept because unbind needs these same view and TextWatcher instances to remove the listeners it
   * added, since removeTextChangedListener matches by instance.
   */
  private View sureBtnView;
  private View ed1View;
  private TextWatcher ed1TextWatcher;
  private View ed2View;
  private TextWatcher ed2TextWatcher;

  @UiThread
  public ChuZhiKaChongZhiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.huiyuanTv = Utils.findRequiredViewAsType(source, R.id.huiyuan_tv, "field 'huiyuanTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.huodongLin1 = Utils.findRequiredViewAsType(source, R.id.huodong_lin_1, "field 'huodongLin1'", LinearLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.huodongLin2 = Utils.findRequiredViewAsType(source, R.id.huodong_lin_2, "field 'huodongLin2'", LinearLayout.class);
    target.nohuodongLin = Utils.findRequiredViewAsType(source, R.id.nohuodong_lin, "field 'nohuodongLin'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener, and castView checks the view
    // against TextView.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sureBtn'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    sureBtnView = view;
    // Taps arriving in quick succession are dropped, so a double tap does not start the second
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureBtn();
      }
    });
    target.chzhikayue_tv = Utils.findRequiredViewAsType(source, R.id.chzhikayue_tv, "field 'chzhikayue_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed1, "field 'ed1' and method 'ed1'");
    target.ed1 = Utils.castView(view, R.id.ed1, "field 'ed1'", EditText.class);
    ed1View = view;
    // Only afterTextChanged forwards. Passing the Editable lets ed1 trim the text in place, which
    // fires this watcher again.
    ed1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.ed1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(ed1TextWatcher);
    // Same wiring as ed1, with its own watcher instance so each one can be removed separately.
    view = Utils.findRequiredView(source, R.id.ed2, "field 'ed2' and method 'ed2'");
    target.ed2 = Utils.castView(view, R.id.ed2, "field 'ed2'", EditText.class);
    ed2View = view;
    ed2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.ed2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(ed2TextWatcher);
  }

  /**
   * The base unbind runs first, then the target's fields are nulled. Listeners are detached
   * through the saved views because the target no longer references them.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.huiyuanTv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.huodongLin1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.huodongLin2 = null;
    target.nohuodongLin = null;
    target.sureBtn = null;
    target.chzhikayue_tv = null;
    target.ed1 = null;
    target.ed2 = null;

    // Removing the click listener and both watchers drops the last references from these views
    // back to the target.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    ((TextView) ed1View).removeTextChangedListener(ed1TextWatcher);
    ed1TextWatcher = null;
    ed1View = null;
    ((TextView) ed2View).removeTextChangedListener(ed2TextWatcher);
    ed2TextWatcher = null;
    ed2View = null;
  }
}
