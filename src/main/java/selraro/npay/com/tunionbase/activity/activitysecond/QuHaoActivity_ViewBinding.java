/*
 * Connects QuHaoActivity to its layout. The constructor looks up each bound view by id and stores
 * it in the activity's field. For the fifteen clickable views it also installs a
 * DebouncingOnClickListener that calls the matching activity method. Each clickable view is kept
 * in a private field of its own so that unbind can later detach its listener. unbind clears all
 * nineteen activity fields and those references, so no activity handler should run after it.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class QuHaoActivity_ViewBinding<T extends QuHaoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these fields holds one clickable view found in the constructor. It is kept only so
   * unbind can remove that view's listener and drop the reference.
   */
  private View view2131232019;

  private View view2131232030;

  private View view2131232034;

  private View view2131232037;

  private View view2131232039;

  private View view2131232040;

  private View view2131232042;

  private View view2131232044;

  private View view2131232046;

  private View view2131232082;

  private View view2131232018;

  private View view2131232087;

  private View view2131231666;

  private View view2131231479;

  private View view2131231477;

  @UiThread
  public QuHaoActivity_ViewBinding(final T target, View source) {
    // The base binding handles its own fields first, with the same target and source.
    super(target, source);

    View view;
    // The two display fields need only a lookup and receive no listener; they change only through
    // the keypad methods.
    target.tvRenshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tvRenshu'", TextView.class);
    target.tvPhong = Utils.findRequiredViewAsType(source, R.id.tv_phong, "field 'tvPhong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'tv1'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131232019 = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself, and that
    // block is shared by all such listeners. A fast double tap on a key therefore adds one digit,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'tv2'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view2131232030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'tv3'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    view2131232034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'tv4'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    view2131232037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'tv5'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    view2131232039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv5();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'tv6'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
    view2131232040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv6();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'tv7'");
    target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", TextView.class);
    view2131232042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv7();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'tv8'");
    target.tv8 = Utils.castView(view, R.id.tv8, "field 'tv8'", TextView.class);
    view2131232044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv8();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'tv9'");
    target.tv9 = Utils.castView(view, R.id.tv9, "field 'tv9'", TextView.class);
    view2131232046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv9();
      }
    });
    // The clear key is bound as a TextView, while the delete key below is bound as a FrameLayout.
    // Each castView type must match its field.
    view = Utils.findRequiredView(source, R.id.tv_qingchu, "field 'tvQingchu' and method 'tv_qingchu'");
    target.tvQingchu = Utils.castView(view, R.id.tv_qingchu, "field 'tvQingchu'", TextView.class);
    view2131232082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_qingchu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv0, "field 'tv0' and method 'tv0'");
    target.tv0 = Utils.castView(view, R.id.tv0, "field 'tv0'", TextView.class);
    view2131232018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv0();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shanchu, "field 'tvShanchu' and method 'tv_shanchu'");
    target.tvShanchu = Utils.castView(view, R.id.tv_shanchu, "field 'tvShanchu'", FrameLayout.class);
    view2131232087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_shanchu();
      }
    });
    // The take-number button calls quhao_btn, which validates the party size and starts the
    // request. Debouncing drops a second tap that lands before the listener re-enables.
    view = Utils.findRequiredView(source, R.id.quhao_btn, "field 'quhaoBtn' and method 'quhao_btn'");
    target.quhaoBtn = Utils.castView(view, R.id.quhao_btn, "field 'quhaoBtn'", TextView.class);
    view2131231666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quhao_btn();
      }
    });
    // The underline views are bound as plain Views without listeners, because the activity only
    // reads and sets their visibility.
    target.tvRenshuView = Utils.findRequiredView(source, R.id.tv_renshu_view, "field 'tvRenshuView'");
    target.tvPhongView = Utils.findRequiredView(source, R.id.tv_phong_view, "field 'tvPhongView'");
    // The two row containers switch keypad focus through lin_renshu and lin_phone.
    view = Utils.findRequiredView(source, R.id.lin_renshu, "field 'linRenshu' and method 'lin_renshu'");
    target.linRenshu = Utils.castView(view, R.id.lin_renshu, "field 'linRenshu'", LinearLayout.class);
    view2131231479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_renshu();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_phone, "field 'linPhone' and method 'lin_phone'");
    target.linPhone = Utils.castView(view, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_phone();
      }
    });
  }

  /**
   * Releases the binding. Afterwards every bound activity field is null, so nothing may read those
   * fields after this runs, including a reply handler that arrives late.
   */
  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the base unbind has
    // run.
    T target = this.target;

    super.unbind();

    target.tvRenshu = null;
    target.tvPhong = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tvQingchu = null;
    target.tv0 = null;
    target.tvShanchu = null;
    target.quhaoBtn = null;
    target.tvRenshuView = null;
    target.tvPhongView = null;
    target.linRenshu = null;
    target.linPhone = null;

    // Removing each listener breaks the link from the views back to the activity. Each field is
    // then nulled, so unbind may run only once; a second call would call setOnClickListener on
    // null.
    view2131232019.setOnClickListener(null);
    view2131232019 = null;
    view2131232030.setOnClickListener(null);
    view2131232030 = null;
    view2131232034.setOnClickListener(null);
    view2131232034 = null;
    view2131232037.setOnClickListener(null);
    view2131232037 = null;
    view2131232039.setOnClickListener(null);
    view2131232039 = null;
    view2131232040.setOnClickListener(null);
    view2131232040 = null;
    view2131232042.setOnClickListener(null);
    view2131232042 = null;
    view2131232044.setOnClickListener(null);
    view2131232044 = null;
    view2131232046.setOnClickListener(null);
    view2131232046 = null;
    view2131232082.setOnClickListener(null);
    view2131232082 = null;
    view2131232018.setOnClickListener(null);
    view2131232018 = null;
    view2131232087.setOnClickListener(null);
    view2131232087 = null;
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
  }
}
