/*
 * Binds one LinearLayout, lin_empty, and five TextViews, tv1 to tv4 and tv_edit, from the layout
 * into the activity after the base binding. unbind() nulls all six.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds the views of DianZiFaPiaoActivity into its fields.
 */
public class DianZiFaPiaoActivity_ViewBinding<T extends DianZiFaPiaoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DianZiFaPiaoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Typed as LinearLayout, so the layout's lin_empty must be a LinearLayout or a subclass, or
    // the cast inside the lookup throws.
    target.lin_empty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'lin_empty'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Saved before super.unbind() so the six fields can be cleared even if the base resets
    // this.target.
    T target = this.target;
    super.unbind();

    target.lin_empty = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv_edit = null;
  }
}
