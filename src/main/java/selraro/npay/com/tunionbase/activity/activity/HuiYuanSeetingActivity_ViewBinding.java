/*
 * Binds HuiYuanSeetingActivity's annotated fields to its layout and its clicks. The constructor
 * finds each view by id in source, casts it and assigns it to the target. It routes clicks on
 * sure_btn and img through DebouncingOnClickListener to sureBtn() and img(). unbind reverses this,
 * clearing every field and removing both listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class HuiYuanSeetingActivity_ViewBinding<T extends HuiYuanSeetingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the confirm and image views so unbind can remove their click listeners.
   */
  private View view2131231888;
  private View view2131231300;

  @UiThread
  public HuiYuanSeetingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.mingcheng = Utils.findRequiredViewAsType(source, R.id.mingcheng, "field 'mingcheng'", EditText.class);
    target.zhekou = Utils.findRequiredViewAsType(source, R.id.zhekou, "field 'zhekou'", EditText.class);
    target.leiji = Utils.findRequiredViewAsType(source, R.id.leiji, "field 'leiji'", EditText.class);
    target.danci = Utils.findRequiredViewAsType(source, R.id.danci, "field 'danci'", EditText.class);
    target.bishu = Utils.findRequiredViewAsType(source, R.id.bishu, "field 'bishu'", EditText.class);
    target.goumaijinge = Utils.findRequiredViewAsType(source, R.id.goumaijinge, "field 'goumaijinge'", EditText.class);
    // One lookup serves both the field and the click handler; the cast requires a TextView before
    // the listener is attached.
    View view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sureBtn'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'img'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", SimpleDraweeView.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.tv1 = null;
    target.lin1 = null;
    target.line_1 = null;
    target.line_2 = null;
    target.mingcheng = null;
    target.zhekou = null;
    target.leiji = null;
    target.danci = null;
    target.bishu = null;
    target.goumaijinge = null;
    target.sureBtn = null;
    target.img = null;

    // Removing the listeners drops the anonymous classes' references to the target along with the
    // views.
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
  }
}
