/*
 * Binds ZongBuErpActivity's view fields and its two click handlers from the inflated layout, after
 * the base class has done its own binding. Clicks go through DebouncingOnClickListener to
 * add_fenlei_btn and editFenlei. unbind reverses every step: it nulls each field and detaches both
 * listeners.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class ZongBuErpActivity_ViewBinding<T extends ZongBuErpActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131230801;
    private View view2131231148;

    @UiThread
    public ZongBuErpActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails with the given description when the id is absent. The same view
        // is then cast for the field and wired to the method.
        view = Utils.findRequiredView(source, R.id.add_fenlei_btn, "field 'addFenleiBtn' and method 'add_fenlei_btn'");
        target.addFenleiBtn = Utils.castView(view, R.id.add_fenlei_btn, "field 'addFenleiBtn'", TextView.class);
        view2131230801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_fenlei_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_fenlei_btn, "field 'editFenleiBtn' and method 'editFenlei'");
        target.editFenleiBtn = Utils.castView(view, R.id.edit_fenlei_btn, "field 'editFenleiBtn'", TextView.class);
        view2131231148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editFenlei();
            }
        });
        // The remaining views are bound without listeners. Typed lookups are used where the field
        // has a concrete widget type.
        target.fenleiRecycleView = Utils.findRequiredViewAsType(source, R.id.fenlei_recycleView, "field 'fenleiRecycleView'", RecyclerView.class);
        target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
        target.leftFrame = Utils.findRequiredView(source, R.id.left_frame, "field 'leftFrame'");
        target.rightFrame = Utils.findRequiredView(source, R.id.right_frame, "field 'rightFrame'");
        target.zhexiubu = Utils.findRequiredView(source, R.id.zhexiubu, "field 'zhexiubu'");
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind() runs, and that local is used to clear
        // the fields below.
        T target = this.target;
        super.unbind();

        target.addFenleiBtn = null;
        target.editFenleiBtn = null;
        target.fenleiRecycleView = null;
        target.goodsRecycleView = null;
        target.leftFrame = null;
        target.rightFrame = null;
        target.zhexiubu = null;
        target.searchEdit = null;

        // Detaching the listeners stops a later click from reaching the unbound activity.
        view2131230801.setOnClickListener(null);
        view2131230801 = null;
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
    }
}
