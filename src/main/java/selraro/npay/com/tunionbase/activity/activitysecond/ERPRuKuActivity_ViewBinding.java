/*
 * Binds ERPRuKuActivity's views. The constructor looks up each annotated view in source, stores it
 * in the matching target field, and routes clicks on jiZhangTv and sure_btn to the target methods
 * through DebouncingOnClickListener. unbind undoes this by clearing the fields and removing both
 * click listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ERPRuKuActivity_ViewBinding<T extends ERPRuKuActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the view behind each click binding, so that unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131231358;

  private View view2131231888;

  @UiThread
  public ERPRuKuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType fails with an exception when the layout lacks the id or the view has
    // another type, so every field below must exist in the layout.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.danwei_tv_2 = Utils.findRequiredViewAsType(source, R.id.danwei_tv_2, "field 'danwei_tv_2'", TextView.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jiZhangTv, "field 'jiZhangTv' and method 'jiZhangTv'");
    target.jiZhangTv = Utils.castView(view, R.id.jiZhangTv, "field 'jiZhangTv'", TextView.class);
    view2131231358 = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives in the same frame,
    // so a double tap calls jiZhangTv() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiZhangTv();
      }
    });
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure_btn'");
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_btn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base class is unbound first. Then each field is cleared and both listeners are detached,
    // so the activity is no longer referenced from its views.
    super.unbind();

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.danwei_tv_2 = null;
    target.ed1 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.lin = null;
    target.jiZhangTv = null;
    target.tv11 = null;

    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
  }
}
