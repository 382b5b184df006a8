/*
 * Binds a ShuaiXuanFragment's views from a layout root. The constructor looks up each required
 * view by id, stores typed references in the fragment's fields, and attaches debounced click
 * listeners that forward taps to the fragment's handler methods. The five clicked views are also
 * kept here, so unbind can detach their listeners. unbind nulls the fields and listeners, and a
 * second call throws IllegalStateException.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

/**
 * The type parameter lets the same binder serve ShuaiXuanFragment and its subclasses, and target
 * holds the fragment until unbind clears it.
 */
public class ShuaiXuanFragment_ViewBinding<T extends ShuaiXuanFragment> implements Unbinder {
  protected T target;

  /**
   * Each clicked view has its own field so unbind can detach its listener, including btn_cancel,
   * which has no matching fragment field.
   */
  private View biaoqianQuanxuanView;

  private View huiyuanQuanxuanView;

  private View dianpuQuanxuanView;

  private View btnSureView;

  private View btnCancelView;

  @UiThread
  public ShuaiXuanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    // findRequiredView fails with the quoted description if the id is absent from source, and
    // castView fails on a type mismatch, so the layout and the fragment field types must agree.
    view = Utils.findRequiredView(source, R.id.biaoqian_quanxuan, "field 'biaoqian_quanxuan' and method 'biaoqianQuanxuan'");
    target.biaoqian_quanxuan = Utils.castView(view, R.id.biaoqian_quanxuan, "field 'biaoqian_quanxuan'", TextView.class);
    biaoqianQuanxuanView = view;
    // The debouncing listener ignores taps that arrive before clicks are re-enabled after the
    // previous one, so a fast double tap calls biaoqianQuanxuan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.biaoqianQuanxuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuan_quanxuan, "field 'huiyuan_quanxuan' and method 'huiyuanQuanxuan'");
    target.huiyuan_quanxuan = Utils.castView(view, R.id.huiyuan_quanxuan, "field 'huiyuan_quanxuan'", TextView.class);
    huiyuanQuanxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huiyuanQuanxuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.dianpu_quanxuan, "field 'dianpu_quanxuan' and method 'dianpuQuanxuan'");
    target.dianpu_quanxuan = Utils.castView(view, R.id.dianpu_quanxuan, "field 'dianpu_quanxuan'", TextView.class);
    dianpuQuanxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dianpuQuanxuan();
      }
    });
    // The two edit texts are bound only as fields and get no listener.
    target.zuidi_ed = Utils.findRequiredViewAsType(source, R.id.zuidi_ed, "field 'zuidi_ed'", EditText.class);
    target.zuigao_ed = Utils.findRequiredViewAsType(source, R.id.zuigao_ed, "field 'zuigao_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'btnSure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSure();
      }
    });
    // btn_cancel is bound only for its click: a tap calls chongzhi, and no fragment field receives
    // the view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'chongzhi'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chongzhi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws here instead of touching the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
    target.biaoqian_quanxuan = null;
    target.huiyuan_quanxuan = null;
    target.dianpu_quanxuan = null;
    target.zuidi_ed = null;
    target.zuigao_ed = null;
    target.btn_sure = null;

    // Clearing each listener drops the anonymous listener that captured target, so the views stop
    // referencing the fragment.
    biaoqianQuanxuanView.setOnClickListener(null);
    biaoqianQuanxuanView = null;
    huiyuanQuanxuanView.setOnClickListener(null);
    huiyuanQuanxuanView = null;
    dianpuQuanxuanView.setOnClickListener(null);
    dianpuQuanxuanView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
