/*
 * Connects the reservation screen's views to its fields and click methods. The constructor looks
 * up each view by id and casts it to the field's type. It wraps the four clickable views in
 * debouncing listeners that call the matching activity method, and keeps those views so unbind can
 * detach the listeners. unbind runs the base unbind, then clears the fields and listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class YuYueYuYueActivity_ViewBinding<T extends YuYueYuYueActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four fields hold the clickable views bound below. unbind uses them to remove the
   * listeners.
   */
  private View view2131232019;

  private View view2131231888;

  private View view2131232246;

  private View view2131230849;

  @UiThread
  public YuYueYuYueActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails with an exception when the layout lacks the id or the view has a
    // different type. A wrong layout therefore stops binding here.
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ct1 = Utils.findRequiredViewAsType(source, R.id.ct1, "field 'ct1'", CheckedTextView.class);
    target.ct2 = Utils.findRequiredViewAsType(source, R.id.ct2, "field 'ct2'", CheckedTextView.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
    View view;
    // The description string names both the field and the method. It is used only in the error
    // message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'tv1'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131232019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv1();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sure_btn'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.yuYueZhuoTaiBtn, "field 'yuYueZhuoTaiBtn' and method 'yuYueZhuoTaiBtn'");
    target.yuYueZhuoTaiBtn = Utils.castView(view, R.id.yuYueZhuoTaiBtn, "field 'yuYueZhuoTaiBtn'", TextView.class);
    view2131232246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yuYueZhuoTaiBtn();
      }
    });
    target.fl_beizhu = Utils.findRequiredViewAsType(source, R.id.fl_beizhu, "field 'fl_beizhu'", FlowLayout.class);
    // beizhu_tv is bound only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.beizhu_tv, "method 'beizhuTv'");
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beizhuTv();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind runs, and is then used to clear the fields
    // below.
    T target = this.target;
    super.unbind();

    target.ed1 = null;
    target.ct1 = null;
    target.ct2 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.tv1 = null;
    target.sureBtn = null;
    target.yuYueZhuoTaiBtn = null;
    target.fl_beizhu = null;

    // Removing the listeners stops any later click from calling the unbound activity.
    view2131232019.setOnClickListener(null);
    view2131232019 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131232246.setOnClickListener(null);
    view2131232246 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
