/*
 * Binds the three CheckedTextView options and the linlin layout of ChooseZhangHuLeiXingActivity
 * for ButterKnife. Each option is looked up once, cast, stored on the target and given a
 * debouncing listener that calls the matching setChecktv method. The option views are also kept
 * here so that unbind can detach them. unbind calls the base unbind, nulls the four target fields,
 * then removes and drops each listener view.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChooseZhangHuLeiXingActivity_ViewBinding<T extends ChooseZhangHuLeiXingActivity> extends BaseActivity_ViewBinding<T> {
  private View checktv1View;

  private View checktv2View;

  private View checktv3View;

  @UiThread
  public ChooseZhangHuLeiXingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description names both the field and the method, so a missing or mistyped view reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.checktv_1, "field 'checktv_1' and method 'setChecktv_1'");
    target.checktv_1 = Utils.castView(view, R.id.checktv_1, "field 'checktv_1'", CheckedTextView.class);
    checktv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_2, "field 'checktv_2' and method 'setChecktv_2'");
    target.checktv_2 = Utils.castView(view, R.id.checktv_2, "field 'checktv_2'", CheckedTextView.class);
    checktv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.checktv_3, "field 'checktv_3' and method 'setChecktv_3'");
    target.checktv_3 = Utils.castView(view, R.id.checktv_3, "field 'checktv_3'", CheckedTextView.class);
    checktv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecktv_3();
      }
    });
    // linlin has no click handler, so only its field is bound and there is nothing to detach for
    // it.
    target.linlin = Utils.findRequiredViewAsType(source, R.id.linlin, "field 'linlin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.checktv_1 = null;
    target.checktv_2 = null;
    target.checktv_3 = null;
    target.linlin = null;

    // Detaching each listener releases its reference to the activity.
    checktv1View.setOnClickListener(null);
    checktv1View = null;
    checktv2View.setOnClickListener(null);
    checktv2View = null;
    checktv3View.setOnClickListener(null);
    checktv3View = null;
  }
}
