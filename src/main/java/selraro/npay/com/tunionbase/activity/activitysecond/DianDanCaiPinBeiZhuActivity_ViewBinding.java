/*
 * Connects a DianDanCaiPinBeiZhuActivity to its layout. After the base binding runs, the
 * constructor stores the required flow layout and lin view in the activity, and unbind sets both
 * fields back to null after the base unbind.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DianDanCaiPinBeiZhuActivity_ViewBinding<T extends DianDanCaiPinBeiZhuActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DianDanCaiPinBeiZhuActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.fl_biaoqian = Utils.findRequiredViewAsType(source, R.id.fl_biaoqian, "field 'fl_biaoqian'", FlowLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.fl_biaoqian = null;
    target.lin = null;
  }
}
