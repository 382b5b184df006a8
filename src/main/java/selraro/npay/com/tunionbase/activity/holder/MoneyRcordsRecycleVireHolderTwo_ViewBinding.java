/*
 * Binds eleven views of a MoneyRcordsRecycleVireHolderTwo row (frame1, frame2 and tv1 to tv9),
 * each from the matching underscore id, such as tv_7 for tv7, and nulls them all in unbind. Every
 * lookup is required, so the layout used with this holder must define all eleven ids.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

/**
 * ButterKnife 8.4.0 的视图绑定 (注解处理器的生成物, 手写在源码树中, 与其他 _ViewBinding 同样)
 */
public class MoneyRcordsRecycleVireHolderTwo_ViewBinding<T extends MoneyRcordsRecycleVireHolderTwo> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyRcordsRecycleVireHolderTwo_ViewBinding(T target, View source) {
    this.target = target;

    // frame_1 must be a FrameLayout or a subclass, while frame_2 is accepted as any View. A layout
    // that puts a non-FrameLayout under frame_1 fails here even though frame_2 would accept it.
    target.frame1 = Utils.findRequiredViewAsType(source, R.id.frame_1, "field 'frame1'", FrameLayout.class);
    target.frame2 = Utils.findRequiredViewAsType(source, R.id.frame_2, "field 'frame2'", View.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field also works as the bound flag: it is non-null between construction and the
    // first unbind, and null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frame1 = null;
    target.frame2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;

    this.target = null;
  }
}
