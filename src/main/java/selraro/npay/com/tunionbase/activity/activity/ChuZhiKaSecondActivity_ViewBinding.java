/*
 * Binds the five view fields of ChuZhiKaSecondActivity to views found by id in source, after the
 * base binding has run. unbind sets those fields back to null. findRequiredViewAsType fails when
 * an id is absent or its view has a different type.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ChuZhiKaSecondActivity_ViewBinding<T extends ChuZhiKaSecondActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChuZhiKaSecondActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.linearGroupView = Utils.findRequiredViewAsType(source, R.id.linear_group_view, "field 'linearGroupView'", LinearLayout.class);
    target.chuzhika_tv = Utils.findRequiredViewAsType(source, R.id.chuzhika_tv, "field 'chuzhika_tv'", TextView.class);
    target.weixiaofei_tv = Utils.findRequiredViewAsType(source, R.id.weixiaofei_tv, "field 'weixiaofei_tv'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local reference lets the fields be cleared after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.linearGroupView = null;
    target.chuzhika_tv = null;
    target.weixiaofei_tv = null;
    target.sc = null;
    target.lin = null;
  }
}
