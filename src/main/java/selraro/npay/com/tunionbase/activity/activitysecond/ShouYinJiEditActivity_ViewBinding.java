/*
 * Connects ShouYinJiEditActivity's annotated fields to views found in source. Clicks on the save,
 * unbind and rotation-time views go to baocun, jiebang and lunboshijian_tv. unbind undoes this by
 * clearing the fields and removing the three listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShouYinJiEditActivity_ViewBinding<T extends ShouYinJiEditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the three clickable views so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View view2131230839;
  private View view2131231375;
  private View view2131231522;

  @UiThread
  public ShouYinJiEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed1'", EditText.class);
    View view;
    // If the id is absent from the layout, the lookup fails and its message names both the field
    // and the click method that need it.
    view = Utils.findRequiredView(source, R.id.baocun_btn, "field 'baocun_btn' and method 'baocun'");
    target.baocun_btn = Utils.castView(view, R.id.baocun_btn, "field 'baocun_btn'", TextView.class);
    view2131230839 = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap does not start two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baocun();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiebang_btn, "field 'jiebang_btn' and method 'jiebang'");
    target.jiebang_btn = Utils.castView(view, R.id.jiebang_btn, "field 'jiebang_btn'", TextView.class);
    view2131231375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiebang();
      }
    });
    view = Utils.findRequiredView(source, R.id.lunboshijian_tv, "field 'lunboshijian_tv' and method 'lunboshijian_tv'");
    target.lunboshijian_tv = Utils.castView(view, R.id.lunboshijian_tv, "field 'lunboshijian_tv'", TextView.class);
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lunboshijian_tv();
      }
    });
    target.photo_recyclerview = Utils.findRequiredViewAsType(source, R.id.photo_recyclerview, "field 'photo_recyclerview'", RecyclerView.class);
    target.edit_lin = Utils.findRequiredViewAsType(source, R.id.edit_lin, "field 'edit_lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ed1 = null;
    target.baocun_btn = null;
    target.jiebang_btn = null;
    target.lunboshijian_tv = null;
    target.photo_recyclerview = null;
    target.edit_lin = null;

    // Each listener captures target, so removing listeners and dropping the views releases the
    // activity.
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131231375.setOnClickListener(null);
    view2131231375 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
  }
}
