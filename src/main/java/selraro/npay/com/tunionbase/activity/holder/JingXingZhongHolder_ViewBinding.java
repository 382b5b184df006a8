/*
 * Connects each JingXingZhongHolder view field to a view inside a given root, and releases those
 * links again. The constructor looks up every required id and assigns the view with a checked
 * type. unbind nulls each field and then clears its own target reference.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

public class JingXingZhongHolder_ViewBinding<T extends JingXingZhongHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JingXingZhongHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // from source, so every id here must exist in the bound layout.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.zhuohao = Utils.findRequiredViewAsType(source, R.id.zhuohao, "field 'zhuohao'", TextView.class);
    // The id time_1 maps to the field time1, while price_2 keeps its underscore in the field name.
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.jujueBtn = Utils.findRequiredViewAsType(source, R.id.jujue_btn, "field 'jujueBtn'", TextView.class);
    target.jiedanBtn = Utils.findRequiredViewAsType(source, R.id.jiedan_btn, "field 'jiedanBtn'", TextView.class);
    target.linlin1 = Utils.findRequiredViewAsType(source, R.id.linlin1, "field 'linlin1'", LinearLayout.class);
    target.price_2 = Utils.findRequiredViewAsType(source, R.id.price_2, "field 'price_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.time = null;
    target.zhuohao = null;
    target.time1 = null;
    target.shopname = null;
    target.price = null;
    target.jujueBtn = null;
    target.jiedanBtn = null;
    target.linlin1 = null;
    target.price_2 = null;

    this.target = null;
  }
}
