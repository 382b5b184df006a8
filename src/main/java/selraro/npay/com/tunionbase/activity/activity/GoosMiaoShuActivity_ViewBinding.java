/*
 * Connects GoosMiaoShuActivity to its layout: the constructor looks up the description field and
 * the left button by id, and unbind releases both.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class GoosMiaoShuActivity_ViewBinding<T extends GoosMiaoShuActivity> extends BaseActivity_ViewBinding<T> {
  private View tvLeftView;

  @UiThread
  public GoosMiaoShuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted description if the id is absent or the view is
    // not an EditText.
    target.miaoshu_ed = Utils.findRequiredViewAsType(source, R.id.miaoshu_ed, "field 'miaoshu_ed'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finshActivity'");
    tvLeftView = view;
    // Debouncing ignores a second tap that arrives right after the first, so the exit dialog is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finshActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is taken before the base unbind runs, so the activity's field can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.miaoshu_ed = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
