/*
 * Binds the AddShopFenLeiActivity layout's views to the activity's fields and sends clicks on the
 * shuxing, zhekou and shiduan rows to the activity methods of the same names. The constructor
 * looks up each view in source once and stores it on the target. unbind later nulls those fields
 * and detaches the three click listeners. The three clickable row views are also kept in private
 * fields here, so unbind can still reach them after the activity's references are cleared.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;
import selraro.npay.com.tunionbase.mybaseapp.views.LastInputEditText;

public class AddShopFenLeiActivity_ViewBinding<T extends AddShopFenLeiActivity> extends BaseActivity_ViewBinding<T> {
  private View shuxingView;

  private View zhekouView;

  private View shiduanView;

  @UiThread
  public AddShopFenLeiActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.fenleiName = Utils.findRequiredViewAsType(source, R.id.fenlei_name, "field 'fenleiName'", LastInputEditText.class);
    View view;
    // findRequiredView throws when the id is absent from source and puts the description string in
    // the error. The one view it returns is both stored as the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.shuxing, "field 'shuxing' and method 'shuxing'");
    target.shuxing = Utils.castView(view, R.id.shuxing, "field 'shuxing'", LinearLayout.class);
    shuxingView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls shuxing once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuxing();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhekou, "field 'zhekou' and method 'zhekou'");
    target.zhekou = Utils.castView(view, R.id.zhekou, "field 'zhekou'", LinearLayout.class);
    zhekouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhekou();
      }
    });
    target.zhekou_tv = Utils.findRequiredViewAsType(source, R.id.zhekou_tv, "field 'zhekou_tv'", TextView.class);
    target.shuxing_tv = Utils.findRequiredViewAsType(source, R.id.shuxing_tv, "field 'shuxing_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shiduan, "field 'shiduan' and method 'shiduan'");
    target.shiduan = Utils.castView(view, R.id.shiduan, "field 'shiduan'", LinearLayout.class);
    shiduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shiduan();
      }
    });
    target.shiduan_tv = Utils.findRequiredViewAsType(source, R.id.shiduan_tv, "field 'shiduan_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, so clearing the fields below does
    // not depend on what the superclass does with this.target.
    T target = this.target;
    super.unbind();

    target.fenleiName = null;
    target.shuxing = null;
    target.zhekou = null;
    target.zhekou_tv = null;
    target.shuxing_tv = null;
    target.shiduan = null;
    target.shiduan_tv = null;

    // Removing the listeners drops their references to the activity. unbind must run only once,
    // because these fields are null after the first call.
    shuxingView.setOnClickListener(null);
    shuxingView = null;
    zhekouView.setOnClickListener(null);
    zhekouView = null;
    shiduanView.setOnClickListener(null);
    shiduanView = null;
  }
}
