/*
 * Connects StoreManagementActivity's view fields and five click handlers to views in the inflated
 * layout. Each required view is looked up by id and cast to its field's type; clickable ones also
 * get a debounced listener that calls the matching method on the target. findRequiredView throws
 * when an id is absent, so the constructor needs the layout already in place. unbind reverses the
 * work: after the base class unbinds, it nulls every field and detaches every stored listener.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class StoreManagementActivity_ViewBinding<T extends StoreManagementActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These five View references hold the clickable views independently of the target's fields, so
   * unbind can remove the listeners after those fields are nulled.
   */
  private View addFenleiBtnView;

  private View editFenleiBtnView;

  private View addGoodsBtnView;

  private View paixuBtnView;

  private View weishezhidapiaoBtnView;

  @UiThread
  public StoreManagementActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // view is reused for each clickable control, with the same lookup, cast, store and listener
    // steps each time.
    View view;
    view = Utils.findRequiredView(source, R.id.add_fenlei_btn, "field 'addFenleiBtn' and method 'addFenlei'");
    target.addFenleiBtn = Utils.castView(view, R.id.add_fenlei_btn, "field 'addFenleiBtn'", TextView.class);
    addFenleiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFenlei();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_fenlei_btn, "field 'editFenleiBtn' and method 'editFenlei'");
    target.editFenleiBtn = Utils.castView(view, R.id.edit_fenlei_btn, "field 'editFenleiBtn'", TextView.class);
    editFenleiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editFenlei();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_goods_btn, "field 'addGoodsBtn' and method 'addGoods'");
    target.addGoodsBtn = Utils.castView(view, R.id.add_goods_btn, "field 'addGoodsBtn'", TextView.class);
    addGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGoods();
      }
    });
    target.fenleiRecycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenleiRecycleView'", RecyclerView.class);
    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
    target.zhexiubu = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu'");
    target.leftFrame = Utils.findRequiredView(source, R.id.left_frame, "field 'leftFrame'");
    target.rightFrame = Utils.findRequiredView(source, R.id.right_frame, "field 'rightFrame'");
    view = Utils.findRequiredView(source, R.id.paixu_btn, "field 'paixu_btn' and method 'startPaiXu'");
    target.paixu_btn = Utils.castView(view, R.id.paixu_btn, "field 'paixu_btn'", TextView.class);
    paixuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPaiXu();
      }
    });
    // The clickable control here is a FrameLayout, and its field and handler method share one
    // name.
    view = Utils.findRequiredView(source, R.id.weishezhidapiao_btn, "field 'weishezhidapiao_btn' and method 'weishezhidapiao_btn'");
    target.weishezhidapiao_btn = Utils.castView(view, R.id.weishezhidapiao_btn, "field 'weishezhidapiao_btn'", FrameLayout.class);
    weishezhidapiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weishezhidapiao_btn();
      }
    });
    target.weishezhidapiao_tv = Utils.findRequiredViewAsType(source, R.id.weishezhidapiao_tv, "field 'weishezhidapiao_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local first, so the fields can still be cleared whatever super.unbind
    // does with this.target.
    T target = this.target;
    super.unbind();

    target.addFenleiBtn = null;
    target.editFenleiBtn = null;
    target.addGoodsBtn = null;
    target.fenleiRecycleView = null;
    target.goodsRecycleView = null;
    target.zhexiubu = null;
    target.leftFrame = null;
    target.rightFrame = null;
    target.paixu_btn = null;
    target.weishezhidapiao_btn = null;
    target.weishezhidapiao_tv = null;

    // Detaching each listener means the views stop referencing the target through the anonymous
    // listener classes.
    addFenleiBtnView.setOnClickListener(null);
    addFenleiBtnView = null;
    editFenleiBtnView.setOnClickListener(null);
    editFenleiBtnView = null;
    addGoodsBtnView.setOnClickListener(null);
    addGoodsBtnView = null;
    paixuBtnView.setOnClickListener(null);
    paixuBtnView = null;
    weishezhidapiaoBtnView.setOnClickListener(null);
    weishezhidapiaoBtnView = null;
  }
}
