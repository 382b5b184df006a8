/*
 * Binds EditPointActivity's views with Butterknife. The constructor looks up each required view by
 * id, casts it into the activity's field and attaches listeners that call baocun, jiebang and
 * huoquxiaofeizheshoujihao. unbind clears the fields and detaches those listeners again.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class EditPointActivity_ViewBinding<T extends EditPointActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View baocunBtnView;

  private View jiebangBtnView;

  private View huoquxiaofeizheshoujihaoView;

  @UiThread
  public EditPointActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed1'", EditText.class);
    View view;
    // findRequiredView fails with the quoted field and method description when the layout lacks
    // this id, so a wrong layout shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.baocun_btn, "field 'baocun_btn' and method 'baocun'");
    target.baocun_btn = Utils.castView(view, R.id.baocun_btn, "field 'baocun_btn'", TextView.class);
    baocunBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive within the same frame, so a quick
    // double tap on save does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baocun();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiebang_btn, "field 'jiebang_btn' and method 'jiebang'");
    target.jiebang_btn = Utils.castView(view, R.id.jiebang_btn, "field 'jiebang_btn'", TextView.class);
    jiebangBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiebang();
      }
    });
    view = Utils.findRequiredView(source, R.id.huoquxiaofeizheshoujihao, "field 'huoquxiaofeizheshoujihao' and method 'huoquxiaofeizheshoujihao'");
    target.huoquxiaofeizheshoujihao = Utils.castView(view, R.id.huoquxiaofeizheshoujihao, "field 'huoquxiaofeizheshoujihao'", TextView.class);
    huoquxiaofeizheshoujihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huoquxiaofeizheshoujihao();
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the field clearing below still
    // has it to work on.
    T target = this.target;
    super.unbind();

    target.ed1 = null;
    target.baocun_btn = null;
    target.jiebang_btn = null;
    target.huoquxiaofeizheshoujihao = null;
    target.lin = null;
    target.tv7 = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener classes.
    baocunBtnView.setOnClickListener(null);
    baocunBtnView = null;
    jiebangBtnView.setOnClickListener(null);
    jiebangBtnView = null;
    huoquxiaofeizheshoujihaoView.setOnClickListener(null);
    huoquxiaofeizheshoujihaoView = null;
  }
}
