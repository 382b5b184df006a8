/*
 * Connects AddGoodsGuiGeMoreActivity's annotated fields to views in the given layout and routes
 * taps on tiaoma_img to the activity's tiaoma_img method. unbind reverses this by nulling the
 * fields and detaching the click listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddGoodsGuiGeMoreActivity_ViewBinding<T extends AddGoodsGuiGeMoreActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so unbind can remove the listener after the target's own field has been nulled.
   */
  private View tiaomaImgView;

  @UiThread
  public AddGoodsGuiGeMoreActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.waimai_price_lin = Utils.findRequiredViewAsType(source, R.id.waimai_price_lin, "field 'waimai_price_lin'", LinearLayout.class);
    target.huiyuan_price_lin = Utils.findRequiredViewAsType(source, R.id.huiyuan_price_lin, "field 'huiyuan_price_lin'", LinearLayout.class);
    target.waimai_tvtv = Utils.findRequiredViewAsType(source, R.id.waimai_tvtv, "field 'waimai_tvtv'", TextView.class);
    target.tiaoma_ed = Utils.findRequiredViewAsType(source, R.id.tiaoma_ed, "field 'tiaoma_ed'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tiaoma_img, "field 'tiaoma_img' and method 'tiaoma_img'");
    target.tiaoma_img = Utils.castView(view, R.id.tiaoma_img, "field 'tiaoma_img'", ImageView.class);
    tiaomaImgView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts at most one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiaoma_img();
      }
    });
    target.zuidi_ed = Utils.findRequiredViewAsType(source, R.id.zuidi_ed, "field 'zuidi_ed'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base unbind runs first; the local target copy keeps the reference usable for clearing
    // the fields below.
    super.unbind();

    target.waimai_price_lin = null;
    target.huiyuan_price_lin = null;
    target.waimai_tvtv = null;
    target.tiaoma_ed = null;
    target.tiaoma_img = null;
    target.zuidi_ed = null;

    tiaomaImgView.setOnClickListener(null);
    tiaomaImgView = null;
  }
}
