/*
 * Binds this activity's views for ButterKnife. The constructor fills the target's four required
 * view fields from source and sends clicks on the confirm and scan views to sure_btn and
 * huiyuansaoma through DebouncingOnClickListener. Those two views are kept in fields so unbind can
 * detach their listeners after super.unbind and after nulling the target's fields.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class HuiYuanDengLuActivity_ViewBinding<T extends HuiYuanDengLuActivity> extends BaseActivity_ViewBinding<T> {
  private View sureBtnView;
  private View saomaBtnView;

  @UiThread
  public HuiYuanDengLuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.shoujihao_ed = Utils.findRequiredViewAsType(source, R.id.shoujihao_ed, "field 'shoujihao_ed'", EditText.class);
    View view;
    // The description names both the field and the method, so a missing view produces an error
    // that points at both bindings.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure_btn'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    sureBtnView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap cannot start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.huiyuan_saoma_btn, "field 'huiyuan_saoma_btn' and method 'huiyuansaoma'");
    target.huiyuan_saoma_btn = Utils.castView(view, R.id.huiyuan_saoma_btn, "field 'huiyuan_saoma_btn'", TextView.class);
    saomaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huiyuansaoma();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind, so its fields can still be cleared
    // through it afterwards.
    T target = this.target;
    super.unbind();

    target.shoujihao_ed = null;
    target.sure_btn = null;
    target.lin = null;
    target.huiyuan_saoma_btn = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    saomaBtnView.setOnClickListener(null);
    saomaBtnView = null;
  }
}
