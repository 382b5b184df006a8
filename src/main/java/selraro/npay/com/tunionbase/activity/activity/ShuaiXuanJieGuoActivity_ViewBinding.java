/*
 * Binds this screen's layout views to the activity's fields and wires its click handling,
 * following the Butter Knife library's binding pattern. The constructor finds each view by
 * resource id in the source view, casts it to the field's widget type and stores it on the target.
 * For fourteen of these views it also attaches a debouncing listener that calls a method on the
 * target, and keeps the view in a private field. unbind() must come after the constructor: it lets
 * the base binding release its part, nulls the target's fields and then removes each stored
 * listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ShuaiXuanJieGuoActivity_ViewBinding<T extends ShuaiXuanJieGuoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the view bound to lin1 so unbind() can remove its listener after target.lin1 has been
   * nulled; each of the following view fields does the same for one clickable view.
   */
  private View viewLin1;

  private View viewLin2;

  private View viewLin3;

  private View viewShuaixuan;

  private View viewTvLeftTmp;

  private View viewShijianpaixu;

  private View viewPaixuShijian;

  private View viewJiangxuTv;

  private View viewShengxuTv;

  private View viewXiaofeipaixu;

  private View viewPaixuXiaofei;

  private View viewJiangxuTvXiaofei;

  private View viewShengxuTvXiaofei;

  private View viewZhexiubu;

  /**
   * Runs on the main thread because it touches views and sets listeners. Every lookup is required,
   * so the layout must contain each id used here; if one is missing, Butter Knife's Utils throws,
   * and the quoted description names the field and method in the message.
   */
  @UiThread
  public ShuaiXuanJieGuoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each clickable view goes through four steps: find it, cast it to the field's type (a
    // different widget type under that id throws here), keep it for unbind(), and attach a
    // listener that forwards the click to the target.
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'lin1'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    viewLin1 = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and turns it back on in a later main-thread post, so a second tap on any bound view before
    // then is dropped. The anonymous listener holds target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'lin2'");
    target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
    viewLin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'lin3'");
    target.lin3 = Utils.castView(view, R.id.lin3, "field 'lin3'", LinearLayout.class);
    viewLin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin3();
      }
    });
    // lin4 has no click method, so a single call finds and casts it, and it needs no private
    // field.
    target.lin4 = Utils.findRequiredViewAsType(source, R.id.lin4, "field 'lin4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shuaixuan, "field 'shuaixuan' and method 'shuaixuan'");
    target.shuaixuan = Utils.castView(view, R.id.shuaixuan, "field 'shuaixuan'", LinearLayout.class);
    viewShuaixuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuaixuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_tmp, "field 'tv_left_tmp' and method 'tv_left_tmp'");
    target.tv_left_tmp = Utils.castView(view, R.id.tv_left_tmp, "field 'tv_left_tmp'", TextView.class);
    viewTvLeftTmp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_left_tmp();
      }
    });
    view = Utils.findRequiredView(source, R.id.shijianpaixu, "field 'shijianpaixu' and method 'shijianpaixu'");
    target.shijianpaixu = Utils.castView(view, R.id.shijianpaixu, "field 'shijianpaixu'", TextView.class);
    viewShijianpaixu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shijianpaixu();
      }
    });
    // The field and method names differ here: paixu_shijian calls paixushijian. The same is true
    // for jiangxu_tv, shengxu_tv, paixu_xiaofei and the two xiaofei sort views below. Renaming a
    // member on the target means changing both the description string and the call.
    view = Utils.findRequiredView(source, R.id.paixu_shijian, "field 'paixu_shijian' and method 'paixushijian'");
    target.paixu_shijian = Utils.castView(view, R.id.paixu_shijian, "field 'paixu_shijian'", FrameLayout.class);
    viewPaixuShijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paixushijian();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiangxu_tv, "field 'jiangxu_tv' and method 'shijian_jiangxu'");
    target.jiangxu_tv = Utils.castView(view, R.id.jiangxu_tv, "field 'jiangxu_tv'", TextView.class);
    viewJiangxuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shijian_jiangxu();
      }
    });
    view = Utils.findRequiredView(source, R.id.shengxu_tv, "field 'shengxu_tv' and method 'shengxu'");
    target.shengxu_tv = Utils.castView(view, R.id.shengxu_tv, "field 'shengxu_tv'", TextView.class);
    viewShengxuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shengxu();
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaofeipaixu, "field 'xiaofeipaixu' and method 'xiaofeipaixu'");
    target.xiaofeipaixu = Utils.castView(view, R.id.xiaofeipaixu, "field 'xiaofeipaixu'", TextView.class);
    viewXiaofeipaixu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiaofeipaixu();
      }
    });
    view = Utils.findRequiredView(source, R.id.paixu_xiaofei, "field 'paixu_xiaofei' and method 'paixuxiaofei'");
    target.paixu_xiaofei = Utils.castView(view, R.id.paixu_xiaofei, "field 'paixu_xiaofei'", FrameLayout.class);
    viewPaixuXiaofei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paixuxiaofei();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiangxu_tv_xiaofei, "field 'jiangxu_tv_xiaofei' and method 'jiangxuxiaofei'");
    target.jiangxu_tv_xiaofei = Utils.castView(view, R.id.jiangxu_tv_xiaofei, "field 'jiangxu_tv_xiaofei'", TextView.class);
    viewJiangxuTvXiaofei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiangxuxiaofei();
      }
    });
    view = Utils.findRequiredView(source, R.id.shengxu_tv_xiaofei, "field 'shengxu_tv_xiaofei' and method 'shengxuxiaofei'");
    target.shengxu_tv_xiaofei = Utils.castView(view, R.id.shengxu_tv_xiaofei, "field 'shengxu_tv_xiaofei'", TextView.class);
    viewShengxuTvXiaofei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shengxuxiaofei();
      }
    });
    // These five views are display-only and are bound by type with no listener.
    target.titletext_tmp = Utils.findRequiredViewAsType(source, R.id.titletext_tmp, "field 'titletext_tmp'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    // zhexiubu is stored as a plain View with no cast, so any widget type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu' and method 'zhexiubu'");
    target.zhexiubu = view;
    viewZhexiubu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhexiubu();
      }
    });
  }

  /**
   * Copies target into a local before super.unbind(), so the clearing below does not rely on
   * this.target once the base class has run. It nulls all twenty fields set on the target and then
   * removes every listener, because each listener still holds the target and would keep the
   * activity reachable from any view that outlives it.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
    target.lin4 = null;
    target.shuaixuan = null;
    target.tv_left_tmp = null;
    target.shijianpaixu = null;
    target.paixu_shijian = null;
    target.jiangxu_tv = null;
    target.shengxu_tv = null;
    target.xiaofeipaixu = null;
    target.paixu_xiaofei = null;
    target.jiangxu_tv_xiaofei = null;
    target.shengxu_tv_xiaofei = null;
    target.titletext_tmp = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.zhexiubu = null;

    // Listeners are removed through the private view fields, since the target's fields were nulled
    // above; each private field is then nulled as well.
    viewLin1.setOnClickListener(null);
    viewLin1 = null;
    viewLin2.setOnClickListener(null);
    viewLin2 = null;
    viewLin3.setOnClickListener(null);
    viewLin3 = null;
    viewShuaixuan.setOnClickListener(null);
    viewShuaixuan = null;
    viewTvLeftTmp.setOnClickListener(null);
    viewTvLeftTmp = null;
    viewShijianpaixu.setOnClickListener(null);
    viewShijianpaixu = null;
    viewPaixuShijian.setOnClickListener(null);
    viewPaixuShijian = null;
    viewJiangxuTv.setOnClickListener(null);
    viewJiangxuTv = null;
    viewShengxuTv.setOnClickListener(null);
    viewShengxuTv = null;
    viewXiaofeipaixu.setOnClickListener(null);
    viewXiaofeipaixu = null;
    viewPaixuXiaofei.setOnClickListener(null);
    viewPaixuXiaofei = null;
    viewJiangxuTvXiaofei.setOnClickListener(null);
    viewJiangxuTvXiaofei = null;
    viewShengxuTvXiaofei.setOnClickListener(null);
    viewShengxuTvXiaofei = null;
    viewZhexiubu.setOnClickListener(null);
    viewZhexiubu = null;
  }
}
