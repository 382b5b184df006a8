/*
 * Binds TaoCanAddZiXuanActivity's three views and its add button. After the base binding, it fills
 * item_name, item_require and item_lin and routes add_goods_btn clicks, debounced, to the
 * activity's handler. unbind clears the fields and removes that listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Generic in T so that subclasses of TaoCanAddZiXuanActivity can reuse these bindings.
 */
public class TaoCanAddZiXuanActivity_ViewBinding<T extends TaoCanAddZiXuanActivity> extends BaseActivity_ViewBinding<T> {
  private View addGoodsBtnView;

  @UiThread
  public TaoCanAddZiXuanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_require = Utils.findRequiredViewAsType(source, R.id.item_require, "field 'item_require'", TextView.class);
    target.item_lin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'item_lin'", LinearLayout.class);
    View view;
    // The add button has no field on the activity; only its click is bound, so the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.add_goods_btn, "method 'add_goods_btn'");
    addGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.add_goods_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so its fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.item_name = null;
    target.item_require = null;
    target.item_lin = null;

    addGoodsBtnView.setOnClickListener(null);
    addGoodsBtnView = null;
  }
}
