/*
 * Binds views of a YiZhuoChooseGoodsActivity layout into the activity's fields and sends debounced
 * clicks on the allBtn view to the activity's allBtn() method. unbind() clears those fields and
 * the listener after the base binding has run its own teardown.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YiZhuoChooseGoodsActivity_ViewBinding<T extends YiZhuoChooseGoodsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the clicked view so unbind() can still detach its listener after target.allBtn has been
   * nulled.
   */
  private View allBtnView;

  @UiThread
  public YiZhuoChooseGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvtvtv = Utils.findRequiredViewAsType(source, R.id.tvtvtv, "field 'tvtvtv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and a missing view makes the
    // required lookup throw.
    view = Utils.findRequiredView(source, R.id.allBtn, "field 'allBtn' and method 'allBtn'");
    target.allBtn = Utils.castView(view, R.id.allBtn, "field 'allBtn'", LinearLayout.class);
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allBtn();
      }
    });
    target.allImg = Utils.findRequiredViewAsType(source, R.id.allImg, "field 'allImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.lin = null;
    target.tvtvtv = null;
    target.allBtn = null;
    target.allImg = null;

    allBtnView.setOnClickListener(null);
    allBtnView = null;
  }
}
