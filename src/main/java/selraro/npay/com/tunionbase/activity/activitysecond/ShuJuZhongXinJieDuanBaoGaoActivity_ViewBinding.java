/*
 * Binds the views of ShuJuZhongXinJieDuanBaoGaoActivity with ButterKnife. The constructor looks up
 * the arrow, backdrop, shop list, scroll panel, label, WebView, progress bar and date button by id
 * and stores each in the activity's fields. It routes taps on the date button to time1Click, and
 * unbind clears every field again. The superclass constructor binds the base-class views first.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuJuZhongXinJieDuanBaoGaoActivity_ViewBinding<T extends ShuJuZhongXinJieDuanBaoGaoActivity> extends BaseActivity_ViewBinding<T> {
  private View selectBtnView;

  @UiThread
  public ShuJuZhongXinJieDuanBaoGaoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws when its id is missing or has another type, and the quoted text names the
    // field in that error.
    target.xiala_view = Utils.findRequiredViewAsType(source, R.id.xiala_view, "field 'xiala_view'", ImageView.class);
    target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", FrameLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'bar'", ProgressBar.class);
    // The selectBtn view is also kept in selectBtnView so that unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
    target.selectBtn = Utils.castView(selectBtnView = view, R.id.selectBtn, "field 'selectBtn'", LinearLayout.class);
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so one double tap starts one date selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.time1Click();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // The fields are nulled so the activity holds no views after unbinding.
    target.xiala_view = null;
    target.beijing = null;
    target.lin = null;
    target.sc = null;
    target.tv1 = null;
    target.webView = null;
    target.bar = null;
    target.selectBtn = null;

    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
  }
}
