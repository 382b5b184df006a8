/*
 * Looks up the five views DianDanMaActivity needs, an image, a text view, a scroll view and two
 * linear layouts, and stores them in its fields; unbind sets them back to null. Each lookup is
 * required, so a missing id or a widget of another class throws while the constructor runs.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class DianDanMaActivity_ViewBinding<T extends DianDanMaActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DianDanMaActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.linearGroupView = Utils.findRequiredViewAsType(source, R.id.linear_group_view, "field 'linearGroupView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below are cleared through the same target.
    T target = this.target;
    super.unbind();

    target.img = null;
    target.tv = null;
    target.sc = null;
    target.lin3 = null;
    target.linearGroupView = null;

  }
}
