/*
 * Connects DeviceChooseGoodActivity's fields to its layout: it looks up the RecyclerView and the
 * select-all CheckedTextView in the source view, stores them on the target, and routes clicks on
 * the checkbox to allBtn through a debouncing listener. unbind reverses this by clearing both
 * fields and the click listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DeviceChooseGoodActivity_ViewBinding<T extends DeviceChooseGoodActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131230826;

  @UiThread
  public DeviceChooseGoodActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
    View view;
    // Looked up once as a plain View so the same instance is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'allBtn'");
    target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", CheckedTextView.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.goodsRecycleView = null;
    target.all_btn = null;

    // Removing the listener drops the listener's reference to target along with it.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
