/*
 * Wires views from the inflated layout into a CoumsterDetailsActivity: the constructor looks up
 * each required view by resource id, stores it in the activity's fields and attaches click
 * listeners that call the activity's no-argument handler methods, and unbind reverses both steps.
 * The eight private View fields exist only to carry the clicked views from the constructor to
 * unbind so their listeners can be removed. The activity's own view fields are set and cleared
 * through the target. The constructor runs on the UI thread against an already inflated layout,
 * and unbind undoes everything it set.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

/**
 * Generic over T so the same binding serves CoumsterDetailsActivity and any subclass of it, with
 * super(target, source) binding the base activity's part first.
 */
public class CoumsterDetailsActivity_ViewBinding<T extends CoumsterDetailsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each clickable view is kept here between binding and unbind only so that unbind can take its
   * listener off and drop the reference.
   */
  private View viewBtnRoyu;

  private View viewBtn5;

  private View viewBtn8;

  private View viewXiaofeijiluBtn;

  private View viewJifenjiluBtn;

  private View viewChuzhiBtn;

  private View viewChushengriqiTv;

  private View viewXingbieTv;

  /**
   * source is the root view that is searched; every lookup is required, so a layout lacking any
   * listed id makes Utils throw an exception whose message carries the quoted field or method
   * description, and binding stops there with the earlier fields already set.
   */
  @UiThread
  public CoumsterDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class, so a widget of
    // the wrong type also fails here rather than later where the field is used.
    target.nokehu_tv = Utils.findRequiredViewAsType(source, R.id.nokehu_tv, "field 'nokehu_tv'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.lin4 = Utils.findRequiredViewAsType(source, R.id.lin4, "field 'lin4'", LinearLayout.class);
    target.lin_img_1 = Utils.findRequiredViewAsType(source, R.id.lin_img_1, "field 'lin_img_1'", ImageView.class);
    target.lin_img_2 = Utils.findRequiredViewAsType(source, R.id.lin_img_2, "field 'lin_img_2'", ImageView.class);
    target.lin_img_3 = Utils.findRequiredViewAsType(source, R.id.lin_img_3, "field 'lin_img_3'", ImageView.class);
    target.lin_tv_1 = Utils.findRequiredViewAsType(source, R.id.lin_tv_1, "field 'lin_tv_1'", TextView.class);
    target.lin_tv_2 = Utils.findRequiredViewAsType(source, R.id.lin_tv_2, "field 'lin_tv_2'", TextView.class);
    target.lin_tv_3 = Utils.findRequiredViewAsType(source, R.id.lin_tv_3, "field 'lin_tv_3'", TextView.class);
    target.gerenxiangqing_bianji = Utils.findRequiredViewAsType(source, R.id.gerenxiangqing_bianji, "field 'gerenxiangqing_bianji'", ImageView.class);
    target.addbiaoqian = Utils.findRequiredViewAsType(source, R.id.addbiaoqian, "field 'addbiaoqian'", TextView.class);
    // zhexiubu is bound as a plain View with no cast, so a widget of any type with that id is
    // accepted.
    target.zhexiubu = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu'");
    target.linlin1 = Utils.findRequiredViewAsType(source, R.id.linlin1, "field 'linlin1'", LinearLayout.class);
    target.linlin2 = Utils.findRequiredViewAsType(source, R.id.linlin2, "field 'linlin2'", LinearLayout.class);
    target.linlin3 = Utils.findRequiredViewAsType(source, R.id.linlin3, "field 'linlin3'", LinearLayout.class);
    target.tv_huiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tv_huiyuan'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.edBeizhu = Utils.findRequiredViewAsType(source, R.id.ed_beizhu, "field 'edBeizhu'", EditText.class);
    // The local view variable is reused for every clickable view, so each one is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_royu, "method 'qunfa'");
    viewBtnRoyu = view;
    // The anonymous listener captures the final target parameter and calls qunfa on it;
    // DebouncingOnClickListener ignores a click that follows too closely on a previous one, and
    // the clicked view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qunfa();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'youhuiquan'");
    viewBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youhuiquan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'huiyuan'");
    viewBtn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huiyuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaofeijilu_btn, "method 'xiaofeijilu_btn'");
    viewXiaofeijiluBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiaofeijilu_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.jifenjilu_btn, "method 'jifenjilu_btn'");
    viewJifenjiluBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jifenjilu_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.chuzhi_btn, "method 'chuzhikachongzhi'");
    viewChuzhiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chuzhikachongzhi();
      }
    });
    // chushengriqi_tv is both a field and a click source: one lookup serves both, and the
    // description names both uses so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.chushengriqi_tv, "field 'chushengriqi_tv' and method 'setChushengriqi_tv'");
    // castView checks the view already found against TextView instead of searching the layout a
    // second time.
    target.chushengriqi_tv = Utils.castView(view, R.id.chushengriqi_tv, "field 'chushengriqi_tv'", TextView.class);
    viewChushengriqiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChushengriqi_tv();
      }
    });
    // Same single lookup for field and listener as chushengriqi_tv, here calling xingbie_tv() on
    // click.
    view = Utils.findRequiredView(source, R.id.xingbie_tv, "field 'xingbie_tv' and method 'xingbie_tv'");
    target.xingbie_tv = Utils.castView(view, R.id.xingbie_tv, "field 'xingbie_tv'", TextView.class);
    viewXingbieTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xingbie_tv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before super.unbind() so the fields below are still cleared
    // through it once the base has run.
    T target = this.target;
    super.unbind();

    // Every field assigned in the constructor is set to null here, including the two text views
    // that also take clicks, so the activity no longer holds these views after unbind.
    target.nokehu_tv = null;
    target.frame = null;
    target.sc = null;
    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
    target.lin4 = null;
    target.lin_img_1 = null;
    target.lin_img_2 = null;
    target.lin_img_3 = null;
    target.lin_tv_1 = null;
    target.lin_tv_2 = null;
    target.lin_tv_3 = null;
    target.gerenxiangqing_bianji = null;
    target.addbiaoqian = null;
    target.zhexiubu = null;
    target.linlin1 = null;
    target.linlin2 = null;
    target.linlin3 = null;
    target.tv_huiyuan = null;
    target.tvId = null;
    target.edName = null;
    target.xingbie_tv = null;
    target.chushengriqi_tv = null;
    target.tvPhone = null;
    target.tv_score = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.edBeizhu = null;

    // Each listener is removed before its field is dropped, which breaks the path from the view
    // through the anonymous class back to the target.
    viewBtnRoyu.setOnClickListener(null);
    viewBtnRoyu = null;
    viewBtn5.setOnClickListener(null);
    viewBtn5 = null;
    viewBtn8.setOnClickListener(null);
    viewBtn8 = null;
    viewXiaofeijiluBtn.setOnClickListener(null);
    viewXiaofeijiluBtn = null;
    viewJifenjiluBtn.setOnClickListener(null);
    viewJifenjiluBtn = null;
    viewChuzhiBtn.setOnClickListener(null);
    viewChuzhiBtn = null;
    viewChushengriqiTv.setOnClickListener(null);
    viewChushengriqiTv = null;
    viewXingbieTv.setOnClickListener(null);
    viewXingbieTv = null;
  }
}
