/*
 * Connects an AddKeHuActivity to its layout: the constructor looks up six views by id into the
 * activity's fields and attaches click listeners that call xingbie_tv, setChushengriqi_tv and
 * surebtn. unbind clears those fields and detaches the listeners. unbind dereferences the three
 * stored views before nulling them, so it can run only once per binding.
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

public class AddKeHuActivity_ViewBinding<T extends AddKeHuActivity> extends BaseActivity_ViewBinding<T> {
  private View xingbieTvView;

  private View chushengriqiTvView;

  private View sureBtnView;

  @UiThread
  public AddKeHuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws, naming the quoted field, when the layout lacks that id, so a
    // missing view fails here rather than leaving a null field.
    target.id_tv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id_tv'", TextView.class);
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.xingbie_tv, "field 'xingbie_tv' and method 'xingbie_tv'");
    target.xingbie_tv = Utils.castView(view, R.id.xingbie_tv, "field 'xingbie_tv'", TextView.class);
    xingbieTvView = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // quick double tap calls xingbie_tv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xingbie_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.chushengriqi_tv, "field 'chushengriqi_tv' and method 'setChushengriqi_tv'");
    target.chushengriqi_tv = Utils.castView(view, R.id.chushengriqi_tv, "field 'chushengriqi_tv'", TextView.class);
    chushengriqiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChushengriqi_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'surebtn'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surebtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below can still be
    // cleared even if the base class resets this.target.
    T target = this.target;
    super.unbind();

    target.id_tv = null;
    target.ed_1 = null;
    target.ed_2 = null;
    target.beizhu = null;
    target.xingbie_tv = null;
    target.chushengriqi_tv = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks that capture the activity.
    xingbieTvView.setOnClickListener(null);
    xingbieTvView = null;
    chushengriqiTvView.setOnClickListener(null);
    chushengriqiTvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
