package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds JiFenListActivity's record list and no-data view by id, checking each type on
 * construction. unbind nulls both fields after the base binding's own unbind.
 */
public class JiFenListActivity_ViewBinding<T extends JiFenListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public JiFenListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id or mismatched class makes binding fail at construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.noDateLin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'noDateLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target usable after super.unbind() for the nulling below.
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
    target.noDateLin = null;
  }
}
