/*
 * Looks up five EditText views in the inflated layout by id and stores them in the activity's
 * fields once the base binding has run, and unbind() later sets the same five fields back to null.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import android.widget.EditText;
import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MapAvtivity_ViewBinding<T extends MapAvtivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MapAvtivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing from source or its view is not an EditText, so the
    // layout must contain all five.
    target.mapProvince = Utils.findRequiredViewAsType(source, R.id.map_province, "field 'mapProvince'", EditText.class);
    target.mapCity = Utils.findRequiredViewAsType(source, R.id.map_city, "field 'mapCity'", EditText.class);
    target.mapAddress = Utils.findRequiredViewAsType(source, R.id.map_address, "field 'mapAddress'", EditText.class);
    target.mapLat = Utils.findRequiredViewAsType(source, R.id.map_lat, "field 'mapLat'", EditText.class);
    target.mapLong = Utils.findRequiredViewAsType(source, R.id.map_long, "field 'mapLong'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mapProvince = null;
    target.mapCity = null;
    target.mapAddress = null;
    target.mapLat = null;
    target.mapLong = null;

  }
}
