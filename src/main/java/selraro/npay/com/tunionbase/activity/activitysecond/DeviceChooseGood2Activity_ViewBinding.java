/*
 * Connects a DeviceChooseGood2Activity to its layout. After the base binding runs, it stores the
 * recycler view and the all button in the activity, and routes clicks on that button to allBtn
 * through a DebouncingOnClickListener. unbind clears both fields and detaches the listener.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DeviceChooseGood2Activity_ViewBinding<T extends DeviceChooseGood2Activity> extends BaseActivity_ViewBinding<T> {
  private View allBtnView;

  @UiThread
  public DeviceChooseGood2Activity_ViewBinding(final T target, View source) {
    super(target, source);

    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
    View view;
    // The button view is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'allBtn'");
    target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", CheckedTextView.class);
    // Kept so unbind can still remove the listener after the activity's field has been cleared.
    allBtnView = view;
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

    allBtnView.setOnClickListener(null);
    allBtnView = null;
  }
}
