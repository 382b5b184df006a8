/*
 * Binds the views of a WaiMaiListHolder layout to that holder's fields and later clears them,
 * following the ButterKnife Unbinder contract. The constructor finds each view by resource id
 * inside the source view and stores it on the target. unbind then nulls those same fields and
 * drops the target reference. Binding must come first, and unbind may run only once per binding
 * object, because a second call finds no target and throws.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

/**
 * The type parameter lets a subclass of WaiMaiListHolder be bound with the same assignments, since
 * every field written here is reached through the WaiMaiListHolder type.
 */
public class WaiMaiListHolder_ViewBinding<T extends WaiMaiListHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  @UiThread
  public WaiMaiListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the stated class, so a layout that drops or retypes a view fails here at bind time rather
    // than later.
    target.daijiedanTv1 = Utils.findRequiredViewAsType(source, R.id.daijiedan_tv1, "field 'daijiedanTv1'", TextView.class);
    target.daijiedanTv2 = Utils.findRequiredViewAsType(source, R.id.daijiedan_tv2, "field 'daijiedanTv2'", TextView.class);
    // The three container fields are bound as RelativeLayout and btnLin as LinearLayout, so the
    // layout must use those types or subclasses of them.
    target.daijiedanLin = Utils.findRequiredViewAsType(source, R.id.daijiedan_lin, "field 'daijiedanLin'", RelativeLayout.class);
    target.daifahuoTv1 = Utils.findRequiredViewAsType(source, R.id.daifahuo_tv1, "field 'daifahuoTv1'", TextView.class);
    target.daifahuoTv2 = Utils.findRequiredViewAsType(source, R.id.daifahuo_tv2, "field 'daifahuoTv2'", TextView.class);
    target.daifahuoTv3 = Utils.findRequiredViewAsType(source, R.id.daifahuo_tv3, "field 'daifahuoTv3'", TextView.class);
    target.daifahuoLin = Utils.findRequiredViewAsType(source, R.id.daifahuo_lin, "field 'daifahuoLin'", RelativeLayout.class);
    target.wanchengTv1 = Utils.findRequiredViewAsType(source, R.id.wancheng_tv1, "field 'wanchengTv1'", TextView.class);
    target.wanchengTv2 = Utils.findRequiredViewAsType(source, R.id.wancheng_tv2, "field 'wanchengTv2'", TextView.class);
    target.wanchengLin = Utils.findRequiredViewAsType(source, R.id.wancheng_lin, "field 'wanchengLin'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.dianhuaBtn = Utils.findRequiredViewAsType(source, R.id.dianhua_btn, "field 'dianhuaBtn'", TextView.class);
    target.jujueBtn = Utils.findRequiredViewAsType(source, R.id.jujue_btn, "field 'jujueBtn'", TextView.class);
    target.tuikuangBtn = Utils.findRequiredViewAsType(source, R.id.tuikuang_btn, "field 'tuikuangBtn'", TextView.class);
    target.jiedanBtn = Utils.findRequiredViewAsType(source, R.id.jiedan_btn, "field 'jiedanBtn'", TextView.class);
    target.fahuoBtn = Utils.findRequiredViewAsType(source, R.id.fahuo_btn, "field 'fahuoBtn'", TextView.class);
    target.wanchengBtn = Utils.findRequiredViewAsType(source, R.id.wancheng_btn, "field 'wanchengBtn'", TextView.class);
    target.btnLin = Utils.findRequiredViewAsType(source, R.id.btn_lin, "field 'btnLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.daijiedanTv1 = null;
    target.daijiedanTv2 = null;
    target.daijiedanLin = null;
    target.daifahuoTv1 = null;
    target.daifahuoTv2 = null;
    target.daifahuoTv3 = null;
    target.daifahuoLin = null;
    target.wanchengTv1 = null;
    target.wanchengTv2 = null;
    target.wanchengLin = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.dianhuaBtn = null;
    target.jujueBtn = null;
    target.tuikuangBtn = null;
    target.jiedanBtn = null;
    target.fahuoBtn = null;
    target.wanchengBtn = null;
    target.btnLin = null;

    // Clearing target last is what lets the check above catch a repeated call.
    this.target = null;
  }
}
