/*
 * Connects a JiaoHaoActivity to its layout. The constructor looks up each view by id, stores it in
 * the matching activity field, and attaches click handlers to three of those views that call
 * lishi_btn, qingkong_btn and add_jiaohaoji. unbind reverses this by nulling the fields and
 * detaching the handlers; it dereferences the saved click views, so it must run once, after the
 * constructor.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class JiaoHaoActivity_ViewBinding<T extends JiaoHaoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View lishiBtnView;
  private View qingkongBtnView;
  private View addJiaohaojiView;

  @UiThread
  public JiaoHaoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // field in the error message, so a layout without one of these ids fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.noDateLin = Utils.findRequiredViewAsType(source, R.id.no_date_lin, "field 'noDateLin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lishi_btn, "field 'lishiBtn' and method 'lishi_btn'");
    target.lishiBtn = Utils.castView(view, R.id.lishi_btn, "field 'lishiBtn'", TextView.class);
    lishiBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap opens the history screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lishi_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.qingkong_btn, "field 'qingkong_btn' and method 'qingkong_btn'");
    target.qingkong_btn = Utils.castView(view, R.id.qingkong_btn, "field 'qingkong_btn'", TextView.class);
    qingkongBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qingkong_btn();
      }
    });
    target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", FrameLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.xiala_view = Utils.findRequiredViewAsType(source, R.id.xiala_view, "field 'xiala_view'", ImageView.class);
    target.no_jiaohaoji_lin = Utils.findRequiredViewAsType(source, R.id.no_jiaohaoji_lin, "field 'no_jiaohaoji_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_jiaohaoji, "field 'add_jiaohaoji' and method 'add_jiaohaoji'");
    target.add_jiaohaoji = Utils.castView(view, R.id.add_jiaohaoji, "field 'add_jiaohaoji'", LinearLayout.class);
    addJiaohaojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_jiaohaoji();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the clearing below still reaches the
    // activity whatever the base class does to its own reference.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.noDateLin = null;
    target.lishiBtn = null;
    target.qingkong_btn = null;
    target.beijing = null;
    target.lin = null;
    target.sc = null;
    target.xiala_view = null;
    target.no_jiaohaoji_lin = null;
    target.add_jiaohaoji = null;

    // Listeners are detached before the references are dropped, because each handler holds the
    // activity through the captured target.
    lishiBtnView.setOnClickListener(null);
    lishiBtnView = null;
    qingkongBtnView.setOnClickListener(null);
    qingkongBtnView = null;
    addJiaohaojiView.setOnClickListener(null);
    addJiaohaojiView = null;
  }
}
