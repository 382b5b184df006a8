/*
 * Binds EditDianDanMaActivity's views and click handlers to its layout for ButterKnife, after the
 * base binding runs in super. Each required lookup goes through Utils.findRequiredView, which
 * throws if the id is missing from the layout, and castView checks the view's type. Each clickable
 * view gets a DebouncingOnClickListener that forwards to the activity's @OnClick method. Each
 * clickable view is also kept in a private field so that unbind can remove its listener, and
 * unbind then nulls the activity's view fields.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class EditDianDanMaActivity_ViewBinding<T extends EditDianDanMaActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Save button, kept so unbind can detach its listener. The five fields below do the same for the
   * phone switch, type, party size, delete and add views.
   */
  private View view2131230839;

  private View view2131231289;

  private View view2131231438;

  private View view2131232276;

  private View view2131231770;

  private View view2131231943;

  @UiThread
  public EditDianDanMaActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Views without a click handler are looked up and cast in one call.
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.baocun_btn, "field 'baocun_btn' and method 'baocun'");
    target.baocun_btn = Utils.castView(view, R.id.baocun_btn, "field 'baocun_btn'", TextView.class);
    view2131230839 = view;
    // Debouncing ignores a click that arrives before the previous one has been handled, so a fast
    // double tap calls baocun once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baocun();
      }
    });
    view = Utils.findRequiredView(source, R.id.huoquxiaofeizheshoujihao, "field 'huoquxiaofeizheshoujihao' and method 'huoquxiaofeizheshoujihao'");
    target.huoquxiaofeizheshoujihao = Utils.castView(view, R.id.huoquxiaofeizheshoujihao, "field 'huoquxiaofeizheshoujihao'", TextView.class);
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huoquxiaofeizheshoujihao();
      }
    });
    view = Utils.findRequiredView(source, R.id.leixing_tv, "field 'leixing_tv' and method 'leixing_tv'");
    target.leixing_tv = Utils.castView(view, R.id.leixing_tv, "field 'leixing_tv'", TextView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leixing_tv();
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhuotaileixing_tv, "field 'zhuotaileixing_tv' and method 'zhuotaileixing_tv'");
    target.zhuotaileixing_tv = Utils.castView(view, R.id.zhuotaileixing_tv, "field 'zhuotaileixing_tv'", TextView.class);
    view2131232276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuotaileixing_tv();
      }
    });
    target.erweima_lin = Utils.findRequiredViewAsType(source, R.id.erweima_lin, "field 'erweima_lin'", LinearLayout.class);
    target.add_lin = Utils.findRequiredViewAsType(source, R.id.add_lin, "field 'add_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shanchu_btn, "field 'shanchu_btn' and method 'shanchu_btn'");
    target.shanchu_btn = Utils.castView(view, R.id.shanchu_btn, "field 'shanchu_btn'", TextView.class);
    view2131231770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shanchu_btn();
      }
    });
    // The add button has no field in the activity, only a handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tianjia_btn, "method 'tianjia_btn'");
    view2131231943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tianjia_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the clears below use the target captured at that point.
    T target = this.target;
    super.unbind();

    target.ed1 = null;
    target.baocun_btn = null;
    target.huoquxiaofeizheshoujihao = null;
    target.leixing_tv = null;
    target.tv7 = null;
    target.zhuotaileixing_tv = null;
    target.erweima_lin = null;
    target.add_lin = null;
    target.shanchu_btn = null;

    // Removing each listener drops that listener's reference to the activity along with the view.
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131232276.setOnClickListener(null);
    view2131232276 = null;
    view2131231770.setOnClickListener(null);
    view2131231770 = null;
    view2131231943.setOnClickListener(null);
    view2131231943 = null;
  }
}
