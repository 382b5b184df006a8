/*
 * Connects AddDeviceAvtivity's fields to its layout and its click methods to seven views. The
 * constructor looks up eighteen required views. For the seven clickable ones it also keeps the
 * view in a view_* field and attaches a listener that calls the matching method on the target.
 * unbind nulls all eighteen fields, then detaches and drops the seven listeners, so it is meant to
 * run once after the constructor.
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

/**
 * ButterKnife 8.4.0 的视图绑定 (注解处理器的生成物, 手写在源码树中, 与其他 _ViewBinding 同样)
 */
public class AddDeviceAvtivity_ViewBinding<T extends AddDeviceAvtivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each view_* field keeps one clickable view, so that unbind can still remove its listener after
   * the target's fields are nulled.
   */
  private View view_device_quyu;

  private View view_btn_sure;

  private View view_dele_btn;

  private View view_device_fenlei;

  private View view_dapiaoji_leixing;

  private View view_device_count;

  private View view_device_fendan;

  @UiThread
  public AddDeviceAvtivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable view: found as a plain View, cast into the target field, stored in
    // its view_* field, then given its listener.
    View view;
    target.quyu_lin = Utils.findRequiredViewAsType(source, R.id.quyu_lin, "field 'quyu_lin'", LinearLayout.class);
    target.lin22 = Utils.findRequiredViewAsType(source, R.id.lin22, "field 'lin22'", LinearLayout.class);
    target.lin222 = Utils.findRequiredViewAsType(source, R.id.lin222, "field 'lin222'", LinearLayout.class);
    target.lin2222 = Utils.findRequiredViewAsType(source, R.id.lin2222, "field 'lin2222'", LinearLayout.class);
    target.bianhao_ed = Utils.findRequiredViewAsType(source, R.id.bianhao_ed, "field 'bianhao_ed'", EditText.class);
    target.key_ed = Utils.findRequiredViewAsType(source, R.id.key_ed, "field 'key_ed'", EditText.class);
    target.lin4 = Utils.findRequiredViewAsType(source, R.id.lin4, "field 'lin4'", LinearLayout.class);
    target.lin33 = Utils.findRequiredViewAsType(source, R.id.lin33, "field 'lin33'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.name_ed = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'name_ed'", EditText.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    // findRequiredView fails if the id is absent. The text names both the field and the method, so
    // the failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.device_quyu, "field 'device_quyu' and method 'device_quyu'");
    // castView checks that the found view is a TextView before assigning it to the field.
    target.device_quyu = Utils.castView(view, R.id.device_quyu, "field 'device_quyu'", TextView.class);
    view_device_quyu = view;
    // DebouncingOnClickListener passes a click on to doClick, but drops any click that arrives
    // before it has re-enabled itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device_quyu();
      }
    });
    // The other six clickable views follow the same four steps as device_quyu above.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'btn_sure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", TextView.class);
    view_btn_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele_btn, "field 'dele_btn' and method 'dele_btn'");
    target.dele_btn = Utils.castView(view, R.id.dele_btn, "field 'dele_btn'", TextView.class);
    view_dele_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_fenlei, "field 'device_fenlei' and method 'device_fenlei'");
    target.device_fenlei = Utils.castView(view, R.id.device_fenlei, "field 'device_fenlei'", TextView.class);
    view_device_fenlei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device_fenlei();
      }
    });
    view = Utils.findRequiredView(source, R.id.dapiaoji_leixing, "field 'dapiaoji_leixing' and method 'dapiaoji_leixing'");
    target.dapiaoji_leixing = Utils.castView(view, R.id.dapiaoji_leixing, "field 'dapiaoji_leixing'", TextView.class);
    view_dapiaoji_leixing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dapiaoji_leixing();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_count, "field 'device_count' and method 'device_count'");
    target.device_count = Utils.castView(view, R.id.device_count, "field 'device_count'", TextView.class);
    view_device_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device_count();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_fendan, "field 'device_fendan' and method 'device_fendan'");
    target.device_fendan = Utils.castView(view, R.id.device_fendan, "field 'device_fendan'", TextView.class);
    view_device_fendan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device_fendan();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(); all clearing below goes through this local.
    T target = this.target;
    super.unbind();

    // Nulls every field the constructor set, including the seven clickable views, in no particular
    // order.
    target.quyu_lin = null;
    target.device_quyu = null;
    target.lin22 = null;
    target.lin222 = null;
    target.lin2222 = null;
    target.bianhao_ed = null;
    target.key_ed = null;
    target.btn_sure = null;
    target.dele_btn = null;
    target.lin4 = null;
    target.lin33 = null;
    target.device_fenlei = null;
    target.lin2 = null;
    target.dapiaoji_leixing = null;
    target.name_ed = null;
    target.device_count = null;
    target.device_fendan = null;
    target.lin1 = null;

    // Listeners are removed from the stored views so that taps no longer reach the target. The
    // view_* fields are then nulled, after which a second unbind would dereference null.
    view_device_quyu.setOnClickListener(null);
    view_device_quyu = null;
    view_btn_sure.setOnClickListener(null);
    view_btn_sure = null;
    view_dele_btn.setOnClickListener(null);
    view_dele_btn = null;
    view_device_fenlei.setOnClickListener(null);
    view_device_fenlei = null;
    view_dapiaoji_leixing.setOnClickListener(null);
    view_dapiaoji_leixing = null;
    view_device_count.setOnClickListener(null);
    view_device_count = null;
    view_device_fendan.setOnClickListener(null);
    view_device_fendan = null;
  }
}
