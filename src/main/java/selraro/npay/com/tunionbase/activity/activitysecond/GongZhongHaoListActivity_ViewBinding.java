/*
 * Binds lin and lin1 into the target activity and routes clicks on lin1 to the activity's lin1
 * method through a DebouncingOnClickListener, which ignores a click arriving too soon after the
 * previous one. unbind clears both fields, removes the listener from the stored view and then
 * drops that reference.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class GongZhongHaoListActivity_ViewBinding<T extends GongZhongHaoListActivity> extends BaseActivity_ViewBinding<T>
{
  /**
   * The lin1 view, kept so unbind can detach its click listener.
   */
  private View view2131231444;
  
  @UiThread
  public GongZhongHaoListActivity_ViewBinding(final T target, View source)
  {
    super(target, source);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // One lookup serves both the field and the click method, which is why the message names both.
    View view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'lin1'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    this.view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.lin1();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    super.unbind();
    target.lin = null;
    target.lin1 = null;
    this.view2131231444.setOnClickListener(null);
    this.view2131231444 = null;
  }
}
