/*
 * Connects GuQingActivity to its layout. The constructor finds each annotated view by id, stores
 * it in the matching field, and wires the mode row and the restore-time row to their click
 * methods. unbind nulls those fields and detaches the two listeners. That is why the two clickable
 * views are also kept in fields of this binding.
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

public class GuQingActivity_ViewBinding<T extends GuQingActivity> extends BaseActivity_ViewBinding<T> {
  private View leixingBtnView;

  private View huifushijianBtnView;

  @UiThread
  public GuQingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.checktv_title = Utils.findRequiredViewAsType(source, R.id.checktv_title, "field 'checktv_title'", TextView.class);
    target.shijian_tv = Utils.findRequiredViewAsType(source, R.id.shijian_tv, "field 'shijian_tv'", TextView.class);
    target.shijian_btn = Utils.findRequiredViewAsType(source, R.id.shijian_btn, "field 'shijian_btn'", LinearLayout.class);
    target.guqing_btn = Utils.findRequiredViewAsType(source, R.id.guqing_btn, "field 'guqing_btn'", TextView.class);
    target.checktv_title_2 = Utils.findRequiredViewAsType(source, R.id.checktv_title_2, "field 'checktv_title_2'", TextView.class);
    View view;
    // The mode row is both a field and a click target, so it is fetched once as a plain View for
    // the listener and then cast to LinearLayout for the field. The description names both uses
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.leixing_btn, "field 'leixing_btn' and method 'leixing_btn'");
    target.leixing_btn = Utils.castView(view, R.id.leixing_btn, "field 'leixing_btn'", LinearLayout.class);
    leixingBtnView = view;
    // Debouncing ignores a quick second tap, so neither the chooser nor the time wheel opens
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leixing_btn();
      }
    });
    target.leixing_tv = Utils.findRequiredViewAsType(source, R.id.leixing_tv, "field 'leixing_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.huifushijian_btn, "field 'huifushijian_btn' and method 'huifushijian_btn'");
    target.huifushijian_btn = Utils.castView(view, R.id.huifushijian_btn, "field 'huifushijian_btn'", LinearLayout.class);
    huifushijianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huifushijian_btn();
      }
    });
    target.huifushijian_tv = Utils.findRequiredViewAsType(source, R.id.huifushijian_tv, "field 'huifushijian_tv'", TextView.class);
    target.fenshu_btn = Utils.findRequiredViewAsType(source, R.id.fenshu_btn, "field 'fenshu_btn'", LinearLayout.class);
    target.fenshu_tv = Utils.findRequiredViewAsType(source, R.id.fenshu_tv, "field 'fenshu_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken before the base unbind runs, so the activity's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.checktv_title = null;
    target.shijian_tv = null;
    target.shijian_btn = null;
    target.guqing_btn = null;
    target.checktv_title_2 = null;
    target.leixing_btn = null;
    target.leixing_tv = null;
    target.huifushijian_btn = null;
    target.huifushijian_tv = null;
    target.fenshu_btn = null;
    target.fenshu_tv = null;

    // Listeners are removed from the kept views so those views no longer hold callbacks into the
    // activity.
    leixingBtnView.setOnClickListener(null);
    leixingBtnView = null;
    huifushijianBtnView.setOnClickListener(null);
    huifushijianBtnView = null;
  }
}
