/*
 * Connects AddSuccessActivity to its layout. It assigns lin1 to lin4 and routes clicks on each
 * tile, and on the left header button, to qunfa, youhuiquan, huiyuan, chuzhikachongzhi and fin
 * respectively. Every clicked view is kept in a field so unbind can detach its listener later.
 * DebouncingOnClickListener is ButterKnife's listener that ignores a second click arriving in
 * quick succession. This keeps a double tap from starting two screens or two shop requests.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddSuccessActivity_ViewBinding<T extends AddSuccessActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231444;
  private View view2131231446;
  private View view2131231451;
  private View view2131231453;
  private View view2131232076;

  @UiThread
  public AddSuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the inflated layout; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'qunfa'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qunfa();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'youhuiquan'");
    target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
    view2131231446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youhuiquan();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'huiyuan'");
    target.lin3 = Utils.castView(view, R.id.lin3, "field 'lin3'", LinearLayout.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huiyuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'chuzhikachongzhi'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chuzhikachongzhi();
      }
    });
    // tv_left is wired only for its click here, with no field assigned in this class.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'fin'");
    view2131232076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fin();
      }
    });
  }

  /**
   * Takes the target before calling super. It then nulls the four tile fields and removes every
   * listener this class installed, so the views stop referencing the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
    target.lin4 = null;

    view2131231444.setOnClickListener(null);
    view2131231444 = null;
    view2131231446.setOnClickListener(null);
    view2131231446 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131232076.setOnClickListener(null);
    view2131232076 = null;
  }
}
