/*
 * Looks up the required img and tv views in the layout for EmptyActivity, stores them in its
 * fields, and sets both back to null in unbind after the base binding has been undone.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Binds the views of EmptyActivity into its fields.
 */
public class EmptyActivity_ViewBinding<T extends EmptyActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public EmptyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.img = null;
    target.tv = null;
  }
}
