/*
 * Looks up the fragment's text views, plain views and three pie charts by resource id in the
 * inflated root view, and assigns each one to the matching field on the target fragment. unbind
 * clears every one of those fields again. The constructor must run on the UI thread after the
 * layout exists, because each lookup uses ButterKnife's required-view helpers. A missing id or a
 * view of the wrong class therefore makes construction fail instead of leaving a null field.
 * unbind works once, and subclasses that override it must call through, as @CallSuper demands.
 */
package selraro.npay.com.tunionbase.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.fenroren.selraro.R;

public class DateProcessFragment_ViewBinding<T extends DateProcessFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public DateProcessFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is only used to build the error message when the id is absent from
    // the source view or the found view has the wrong class.
    target.dingdanzonge = Utils.findRequiredViewAsType(source, R.id.dingdanzonge, "field 'dingdanzonge'", TextView.class);
    target.dingdanshu = Utils.findRequiredViewAsType(source, R.id.dingdanshu, "field 'dingdanshu'", TextView.class);
    target.yuechongzhi = Utils.findRequiredViewAsType(source, R.id.yuechongzhi, "field 'yuechongzhi'", TextView.class);
    target.yuexiaofei = Utils.findRequiredViewAsType(source, R.id.yuexiaofei, "field 'yuexiaofei'", TextView.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", PieChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", PieChart.class);
    // findRequiredView returns a plain View with no cast, so this field and the other "V" fields
    // only need View behaviour.
    target.yuezhifuV = Utils.findRequiredView(source, R.id.yuezhifu_v, "field 'yuezhifuV'");
    target.yuezhifuTv = Utils.findRequiredViewAsType(source, R.id.yuezhifu_tv, "field 'yuezhifuTv'", TextView.class);
    target.yuezhifuValueTv = Utils.findRequiredViewAsType(source, R.id.yuezhifu_value_tv, "field 'yuezhifuValueTv'", TextView.class);
    target.putongzhifuV = Utils.findRequiredView(source, R.id.putongzhifu_v, "field 'putongzhifuV'");
    target.putongzhifuTv = Utils.findRequiredViewAsType(source, R.id.putongzhifu_tv, "field 'putongzhifuTv'", TextView.class);
    target.putongzhifuValueTv = Utils.findRequiredViewAsType(source, R.id.putongzhifu_value_tv, "field 'putongzhifuValueTv'", TextView.class);
    target.xinggukeV = Utils.findRequiredView(source, R.id.xingguke_v, "field 'xinggukeV'");
    target.xinggukeTv = Utils.findRequiredViewAsType(source, R.id.xingguke_tv, "field 'xinggukeTv'", TextView.class);
    target.xinggukeValueTv = Utils.findRequiredViewAsType(source, R.id.xingguke_value_tv, "field 'xinggukeValueTv'", TextView.class);
    target.huitoukeV = Utils.findRequiredView(source, R.id.huitouke_v, "field 'huitoukeV'");
    target.huitoukeTv = Utils.findRequiredViewAsType(source, R.id.huitouke_tv, "field 'huitoukeTv'", TextView.class);
    target.huitoukeValueTv = Utils.findRequiredViewAsType(source, R.id.huitouke_value_tv, "field 'huitoukeValueTv'", TextView.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", PieChart.class);
    target.xinxiaofeiV = Utils.findRequiredView(source, R.id.xinxiaofei_v, "field 'xinxiaofeiV'");
    target.xinxiaofeiTv = Utils.findRequiredViewAsType(source, R.id.xinxiaofei_tv, "field 'xinxiaofeiTv'", TextView.class);
    target.xinxiaofeiValueTv = Utils.findRequiredViewAsType(source, R.id.xinxiaofei_value_tv, "field 'xinxiaofeiValueTv'", TextView.class);
    target.jiuxiaofeiV = Utils.findRequiredView(source, R.id.jiuxiaofei_v, "field 'jiuxiaofeiV'");
    target.jiuxiaofeiTv = Utils.findRequiredViewAsType(source, R.id.jiuxiaofei_tv, "field 'jiuxiaofeiTv'", TextView.class);
    target.jiuxiaofeiValueTv = Utils.findRequiredViewAsType(source, R.id.jiuxiaofei_value_tv, "field 'jiuxiaofeiValueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so a repeat call fails
    // loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field drops the fragment's references into the view tree, so the views
    // can be collected after the fragment's view is destroyed even though the fragment object
    // lives on.
    target.dingdanzonge = null;
    target.dingdanshu = null;
    target.yuechongzhi = null;
    target.yuexiaofei = null;
    target.chart1 = null;
    target.chart2 = null;
    target.yuezhifuV = null;
    target.yuezhifuTv = null;
    target.yuezhifuValueTv = null;
    target.putongzhifuV = null;
    target.putongzhifuTv = null;
    target.putongzhifuValueTv = null;
    target.xinggukeV = null;
    target.xinggukeTv = null;
    target.xinggukeValueTv = null;
    target.huitoukeV = null;
    target.huitoukeTv = null;
    target.huitoukeValueTv = null;
    target.chart3 = null;
    target.xinxiaofeiV = null;
    target.xinxiaofeiTv = null;
    target.xinxiaofeiValueTv = null;
    target.jiuxiaofeiV = null;
    target.jiuxiaofeiTv = null;
    target.jiuxiaofeiValueTv = null;

    // Cleared last, after all fields are nulled, so the guard above rejects any later call.
    this.target = null;
  }
}
