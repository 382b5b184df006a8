/*
 * Binds five views of a ZuHePaySecondActivity to its fields: price, anim_img, zuhe_tv,
 * zhifuzhong_tv and xianjingzhifu_btn. Each lookup throws at construction if the id is missing or
 * the view has another type. No listeners are set here, so unbind only has to null the fields once
 * the base class has done its part.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.OnceClickTextView;

public class ZuHePaySecondActivity_ViewBinding<T extends ZuHePaySecondActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ZuHePaySecondActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.anim_img = Utils.findRequiredViewAsType(source, R.id.anim_img, "field 'anim_img'", ImageView.class);
    target.zuhe_tv = Utils.findRequiredViewAsType(source, R.id.zuhe_tv, "field 'zuhe_tv'", TextView.class);
    target.zhifuzhong_tv = Utils.findRequiredViewAsType(source, R.id.zhifuzhong_tv, "field 'zhifuzhong_tv'", TextView.class);
    // The layout must declare OnceClickTextView for this id, because a plain TextView would fail
    // the type check.
    target.xianjingzhifu_btn = Utils.findRequiredViewAsType(source, R.id.xianjingzhifu_btn, "field 'xianjingzhifu_btn'", OnceClickTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.price = null;
    target.anim_img = null;
    target.zuhe_tv = null;
    target.zhifuzhong_tv = null;
    target.xianjingzhifu_btn = null;
  }
}
