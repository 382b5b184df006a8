/*
 * Binds KeFuListActivity's single RecyclerView field from the layout by id, throwing if it is
 * absent or of another class, and sets it to null in unbind after the base binding is undone.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * ButterKnife 8.4.0 的视图绑定 (注解处理器的生成物, 手写在源码树中, 与其他 _ViewBinding 同样)
 */
public class KeFuListActivity_ViewBinding<T extends KeFuListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public KeFuListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerview = null;
  }
}
