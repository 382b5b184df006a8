/*
 * Wires the views of a ShengHeFirstActivity layout into the activity's fields and routes their
 * clicks to the activity's methods, then undoes it all on unbind. The constructor looks up each
 * view by id in source and stores it on target. For a clickable view it also keeps the view in a
 * private field of this class and attaches a debouncing listener that calls the matching target
 * method. unbind() clears the target's fields and uses the kept views to remove each listener, so
 * it relies on the constructor having completed first.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

/**
 * T is bounded by ShengHeFirstActivity so the constructor can write that activity's view fields
 * and call its click methods directly.
 */
public class ShengHeFirstActivity_ViewBinding<T extends ShengHeFirstActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each View field below holds one clicked view so that unbind() can detach its listener.
   * unbind() nulls the target's typed fields first, so these references are what remains to reach
   * the listeners.
   */
  private View sureBtnView;

  /**
   * img1View to img8View and dele1View to dele8View are kept in numbered pairs, each number
   * matching its id, target field and target method.
   */
  private View img1View;

  private View dele1View;

  private View img2View;

  private View dele2View;

  private View img3View;

  private View dele3View;

  private View img4View;

  private View dele4View;

  private View img5View;

  private View dele5View;

  private View img6View;

  private View dele6View;

  private View img7View;

  private View dele7View;

  private View img8View;

  private View dele8View;

  /**
   * The four fields from here on keep the TextView rows whose clicks go to jingyingleixing(),
   * shengfenchengshi_tv(), jingyingleimu_tv() and quxian_tv().
   */
  private View jingyingleixingTvView;

  private View shengfenchengshiTvView;

  private View jingyingleimuTvView;

  private View quxianTvView;

  /**
   * Must run on the main thread because it sets click listeners on views. Every lookup is
   * required, so a missing id in source aborts the bind with an error naming the field, and the
   * views after it stay unbound.
   */
  @UiThread
  public ShengHeFirstActivity_ViewBinding(final T target, View source) {
    // The superclass binding runs first, with the same target and source, before this class sets
    // any field.
    super(target, source);

    // Fields without click handling use findRequiredViewAsType, which finds and casts in one call;
    // both text inputs here are LastInputEditText.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", LastInputEditText.class);
    target.youxiang_ed = Utils.findRequiredViewAsType(source, R.id.youxiang_ed, "field 'youxiang_ed'", LastInputEditText.class);
    // view is reused for every clickable view. Each one is looked up untyped, cast into the target
    // field, kept in its private field for unbind(), and then given a listener, in that order.
    View view;
    // The description names both the field and the method, so a failed lookup reports both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sureBtn'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    sureBtnView = view;
    // doClick forwards to the target method; DebouncingOnClickListener ignores a click that
    // arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so these anonymous listeners can capture it.
        target.sureBtn();
      }
    });
    // img1 through img8 are Fresco SimpleDraweeView instances. castView throws if the layout's
    // view for the id has another type, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'img1'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", SimpleDraweeView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img1();
      }
    });
    // dele1 is cast to ImageView and calls target.dele1(). Each deleN is bound right after imgN,
    // so the pairs follow in numeric order up to img8 and dele8.
    view = Utils.findRequiredView(source, R.id.dele1, "field 'dele1' and method 'dele1'");
    target.dele1 = Utils.castView(view, R.id.dele1, "field 'dele1'", ImageView.class);
    dele1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele1();
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'img2'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", SimpleDraweeView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img2();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele2, "field 'dele2' and method 'dele2'");
    target.dele2 = Utils.castView(view, R.id.dele2, "field 'dele2'", ImageView.class);
    dele2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele2();
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'img3'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", SimpleDraweeView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img3();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele3, "field 'dele3' and method 'dele3'");
    target.dele3 = Utils.castView(view, R.id.dele3, "field 'dele3'", ImageView.class);
    dele3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele3();
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'img4'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", SimpleDraweeView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img4();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele4, "field 'dele4' and method 'dele4'");
    target.dele4 = Utils.castView(view, R.id.dele4, "field 'dele4'", ImageView.class);
    dele4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele4();
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'img5'");
    target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", SimpleDraweeView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img5();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele5, "field 'dele5' and method 'dele5'");
    target.dele5 = Utils.castView(view, R.id.dele5, "field 'dele5'", ImageView.class);
    dele5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele5();
      }
    });
    view = Utils.findRequiredView(source, R.id.img6, "field 'img6' and method 'img6'");
    target.img6 = Utils.castView(view, R.id.img6, "field 'img6'", SimpleDraweeView.class);
    img6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img6();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele6, "field 'dele6' and method 'dele6'");
    target.dele6 = Utils.castView(view, R.id.dele6, "field 'dele6'", ImageView.class);
    dele6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele6();
      }
    });
    view = Utils.findRequiredView(source, R.id.img7, "field 'img7' and method 'img7'");
    target.img7 = Utils.castView(view, R.id.img7, "field 'img7'", SimpleDraweeView.class);
    img7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img7();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele7, "field 'dele7' and method 'dele7'");
    target.dele7 = Utils.castView(view, R.id.dele7, "field 'dele7'", ImageView.class);
    dele7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele7();
      }
    });
    view = Utils.findRequiredView(source, R.id.img8, "field 'img8' and method 'img8'");
    target.img8 = Utils.castView(view, R.id.img8, "field 'img8'", SimpleDraweeView.class);
    img8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img8();
      }
    });
    view = Utils.findRequiredView(source, R.id.dele8, "field 'dele8' and method 'dele8'");
    target.dele8 = Utils.castView(view, R.id.dele8, "field 'dele8'", ImageView.class);
    dele8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele8();
      }
    });
    // The method here is jingyingleixing, while the field is jingyingleixing_tv; the other three
    // text rows use the field's name for their method.
    view = Utils.findRequiredView(source, R.id.jingyingleixing_tv, "field 'jingyingleixing_tv' and method 'jingyingleixing'");
    target.jingyingleixing_tv = Utils.castView(view, R.id.jingyingleixing_tv, "field 'jingyingleixing_tv'", TextView.class);
    jingyingleixingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jingyingleixing();
      }
    });
    view = Utils.findRequiredView(source, R.id.shengfenchengshi_tv, "field 'shengfenchengshi_tv' and method 'shengfenchengshi_tv'");
    target.shengfenchengshi_tv = Utils.castView(view, R.id.shengfenchengshi_tv, "field 'shengfenchengshi_tv'", TextView.class);
    shengfenchengshiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shengfenchengshi_tv();
      }
    });
    // These four views get no listener, so they have no kept View field and unbind() only nulls
    // them on the target.
    target.gongsi_mingcheng = Utils.findRequiredViewAsType(source, R.id.gongsi_mingcheng, "field 'gongsi_mingcheng'", EditText.class);
    target.xingyongdaima_tv = Utils.findRequiredViewAsType(source, R.id.xingyongdaima_tv, "field 'xingyongdaima_tv'", EditText.class);
    target.faren_name = Utils.findRequiredViewAsType(source, R.id.faren_name, "field 'faren_name'", TextView.class);
    target.shengfenzhenghao = Utils.findRequiredViewAsType(source, R.id.shengfenzhenghao, "field 'shengfenzhenghao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jingyingleimu_tv, "field 'jingyingleimu_tv' and method 'jingyingleimu_tv'");
    target.jingyingleimu_tv = Utils.castView(view, R.id.jingyingleimu_tv, "field 'jingyingleimu_tv'", TextView.class);
    jingyingleimuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jingyingleimu_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.quxian_tv, "field 'quxian_tv' and method 'quxian_tv'");
    target.quxian_tv = Utils.castView(view, R.id.quxian_tv, "field 'quxian_tv'", TextView.class);
    quxianTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quxian_tv();
      }
    });
  }

  /**
   * Calls setOnClickListener on each kept View field and then nulls it. Those fields are set only
   * once the constructor has completed and before an earlier unbind() has cleared them.
   */
  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the nulling below still reaches the
    // activity whatever the superclass does with its own reference.
    T target = this.target;

    super.unbind();

    // Clearing the activity's fields stops it from holding its views after unbinding.
    target.tv1 = null;
    target.youxiang_ed = null;
    target.sureBtn = null;
    target.img1 = null;
    target.dele1 = null;
    target.img2 = null;
    target.dele2 = null;
    target.img3 = null;
    target.dele3 = null;
    target.img4 = null;
    target.dele4 = null;
    target.img5 = null;
    target.dele5 = null;
    target.img6 = null;
    target.dele6 = null;
    target.img7 = null;
    target.dele7 = null;
    target.img8 = null;
    target.dele8 = null;
    target.jingyingleixing_tv = null;
    target.shengfenchengshi_tv = null;
    target.gongsi_mingcheng = null;
    target.xingyongdaima_tv = null;
    target.faren_name = null;
    target.shengfenzhenghao = null;
    target.jingyingleimu_tv = null;
    target.quxian_tv = null;

    // Removing a listener detaches the anonymous class, which captured target, from the view, and
    // then the kept reference is cleared. This is done for all 21 clickable views.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    dele1View.setOnClickListener(null);
    dele1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    dele2View.setOnClickListener(null);
    dele2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    dele3View.setOnClickListener(null);
    dele3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    dele4View.setOnClickListener(null);
    dele4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    dele5View.setOnClickListener(null);
    dele5View = null;
    img6View.setOnClickListener(null);
    img6View = null;
    dele6View.setOnClickListener(null);
    dele6View = null;
    img7View.setOnClickListener(null);
    img7View = null;
    dele7View.setOnClickListener(null);
    dele7View = null;
    img8View.setOnClickListener(null);
    img8View = null;
    dele8View.setOnClickListener(null);
    dele8View = null;
    jingyingleixingTvView.setOnClickListener(null);
    jingyingleixingTvView = null;
    shengfenchengshiTvView.setOnClickListener(null);
    shengfenchengshiTvView = null;
    jingyingleimuTvView.setOnClickListener(null);
    jingyingleimuTvView = null;
    quxianTvView.setOnClickListener(null);
    quxianTvView = null;
  }
}
