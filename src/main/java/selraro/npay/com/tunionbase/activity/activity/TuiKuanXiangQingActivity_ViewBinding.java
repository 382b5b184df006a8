/*
 * Fills the activity's tv1 to tv8 fields with the TextViews of the same ids inside source, after
 * the base binding has bound its own views. unbind() lets the base clean up first and then nulls
 * all eight fields, so the activity no longer holds the view tree through them.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * ButterKnife 8.4.0 的视图绑定 (注解处理器的生成物, 手写在源码树中, 与其他 _ViewBinding 同样)
 */
public class TuiKuanXiangQingActivity_ViewBinding<T extends TuiKuanXiangQingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TuiKuanXiangQingActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each call finds the view by id and casts it to TextView, throwing with the quoted field name
    // in the message if the view is missing or of another type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
  }
}
