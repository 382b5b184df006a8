/*
 * Binds a TuiKuangActivity to its layout. The constructor looks up three image views and one
 * LinearLayout into the target's fields. It wires four clickable views to target methods through
 * debounced listeners. Two of those clickable views, the RelativeLayout buttons, are also stored
 * as target fields. Each listener view is saved privately so that unbind() can detach it, after
 * which the target's fields are cleared.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class TuiKuangActivity_ViewBinding<T extends TuiKuangActivity> extends BaseActivity_ViewBinding<T> {
  private View yuanluTuikuangBtnView;

  private View xianjingTuikuangBtnView;

  private View sureBtnView;

  private View editBtnView;

  @UiThread
  public TuiKuangActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.groupLin = Utils.findRequiredViewAsType(source, R.id.groupLin, "field 'groupLin'", LinearLayout.class);
    target.yuanluTuikuangImg = Utils.findRequiredViewAsType(source, R.id.yuanlu_tuikuang_img, "field 'yuanluTuikuangImg'", ImageView.class);
    View view;
    // This view is needed both as a field and for a click method, so it is looked up once and then
    // checked by castView. castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.yuanlu_tuikuang_btn, "field 'yuanluTuikuangBtn' and method 'yuanlu_tuikuang_btn'");
    target.yuanluTuikuangBtn = Utils.castView(view, R.id.yuanlu_tuikuang_btn, "field 'yuanluTuikuangBtn'", RelativeLayout.class);
    // The raw view is kept apart from the target field because unbind() nulls the field before it
    // removes this view's listener.
    yuanluTuikuangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yuanlu_tuikuang_btn();
      }
    });
    // This lookup sits between the two button bindings, but order does not matter here because
    // each lookup is independent.
    target.xianjingTuikuangImg = Utils.findRequiredViewAsType(source, R.id.xianjing_tuikuang_img, "field 'xianjingTuikuangImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xianjing_tuikuang_btn, "field 'xianjingTuikuangBtn' and method 'xianjing_tuikuang_btn'");
    target.xianjingTuikuangBtn = Utils.castView(view, R.id.xianjing_tuikuang_btn, "field 'xianjingTuikuangBtn'", RelativeLayout.class);
    xianjingTuikuangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xianjing_tuikuang_btn();
      }
    });
    target.quanbutuikuang_img = Utils.findRequiredViewAsType(source, R.id.quanbutuikuang_img, "field 'quanbutuikuang_img'", ImageView.class);
    // sure_btn and editBtn are bound only for clicks, so no target field receives them.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.editBtn, "method 'editBtn'");
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clearing below acts on
    // this binding's target.
    T target = this.target;
    super.unbind();

    target.groupLin = null;
    target.yuanluTuikuangImg = null;
    target.yuanluTuikuangBtn = null;
    target.xianjingTuikuangImg = null;
    target.xianjingTuikuangBtn = null;
    target.quanbutuikuang_img = null;

    // Listeners are removed from the saved views rather than from the target fields, because those
    // fields were nulled just above. A second unbind() would throw here.
    yuanluTuikuangBtnView.setOnClickListener(null);
    yuanluTuikuangBtnView = null;
    xianjingTuikuangBtnView.setOnClickListener(null);
    xianjingTuikuangBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
