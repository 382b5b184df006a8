/*
 * Binds eleven views of a MeiTuanWaiMaiListHolder row: the seven TextViews tv1 to tv7,
 * wanchengTv1, the RelativeLayout wanchengLin, the LinearLayout btnLin and again_btn. The
 * constructor does required, typed lookups in field order. Unbind releases every field before it
 * drops the target, so after unbind the holder keeps no view taken from this binding.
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
 * Binds the views of MeiTuanWaiMaiListHolder into its fields.
 */
public class MeiTuanWaiMaiListHolder_ViewBinding<T extends MeiTuanWaiMaiListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeiTuanWaiMaiListHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    // Field names differ in style from the ids: wanchengTv1 comes from wancheng_tv1 and
    // wanchengLin from wancheng_lin. Renaming a layout id means editing the id constant here, not
    // the field name.
    target.wanchengTv1 = Utils.findRequiredViewAsType(source, R.id.wancheng_tv1, "field 'wanchengTv1'", TextView.class);
    // wancheng_lin must be a RelativeLayout, so a LinearLayout under that id fails the type check.
    target.wanchengLin = Utils.findRequiredViewAsType(source, R.id.wancheng_lin, "field 'wanchengLin'", RelativeLayout.class);
    target.btnLin = Utils.findRequiredViewAsType(source, R.id.btn_lin, "field 'btnLin'", LinearLayout.class);
    target.again_btn = Utils.findRequiredViewAsType(source, R.id.again_btn, "field 'again_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.wanchengTv1 = null;
    target.wanchengLin = null;
    target.btnLin = null;
    target.again_btn = null;

    this.target = null;
  }
}
