/*
 * Binds the activity's item_lin, name_tv and guanlian_btn fields from the source view and routes
 * guanlian_btn clicks to add_goods_btn through ButterKnife's debouncing listener. unbind clears
 * the three fields and detaches that listener.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ERPGuanLianYuanCaiLiaoActivity_ViewBinding<T extends ERPGuanLianYuanCaiLiaoActivity> extends BaseActivity_ViewBinding<T> {
  private View guanlianBtnView;

  @UiThread
  public ERPGuanLianYuanCaiLiaoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.item_lin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'item_lin'", LinearLayout.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.guanlian_btn, "field 'guanlian_btn' and method 'add_goods_btn'");
    target.guanlian_btn = Utils.castView(view, R.id.guanlian_btn, "field 'guanlian_btn'", TextView.class);
    // Kept so unbind can detach the click listener after the target's field is set to null.
    guanlianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_goods_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind runs, so its fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.item_lin = null;
    target.name_tv = null;
    target.guanlian_btn = null;

    guanlianBtnView.setOnClickListener(null);
    guanlianBtnView = null;
  }
}
