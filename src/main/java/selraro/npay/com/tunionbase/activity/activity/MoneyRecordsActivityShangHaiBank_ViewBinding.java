/*
 * Binds the records screen's views and clicks for ButterKnife. The constructor looks up each
 * required view by id into the activity's fields and attaches debounced click listeners that call
 * time1Click and lin4, and unbind reverses all of this.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MoneyRecordsActivityShangHaiBank_ViewBinding<T extends MoneyRecordsActivityShangHaiBank> extends BaseActivity_ViewBinding<T> {
  private View selectBtnView;
  private View lin4View;

  @UiThread
  public MoneyRecordsActivityShangHaiBank_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout. The view is also kept in
    // selectBtnView so that unbind can remove its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time1Click();
      }
    });
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'lin4'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    lin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin4();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), so the fields below are still cleared on the activity
    // whatever the base call does to its own reference.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.tv7 = null;
    target.selectBtn = null;
    target.time1 = null;
    target.lin4 = null;

    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
    lin4View.setOnClickListener(null);
    lin4View = null;
  }
}
