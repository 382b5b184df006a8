/*
 * Connects a JiLuBaseActivity to its layout. The constructor finds each view by id in source,
 * casts it and stores it in the target's fields, then attaches debounced click listeners that
 * forward to time1Click and lin4. unbind reverses this: it clears those fields and detaches the
 * listeners through the two saved views.
 */
package selraro.npay.com.tunionbase.activity.baseactivity;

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

public class JiLuBaseActivity_ViewBinding<T extends JiLuBaseActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept so that unbind can detach the click listeners set in the constructor.
     */
    private View selectBtnView;
    private View lin4View;

    @UiThread
    public JiLuBaseActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // The findRequired helpers throw when an id is missing from source or the view has a
        // different type, so every id used here must exist in the layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'time1Click'");
        target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
        selectBtnView = view;
        // DebouncingOnClickListener drops a second tap that comes right after an accepted one, so
        // a quick double tap does not open the picker twice.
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
        // Read before super.unbind(), so the fields below can still be cleared whatever the base
        // class does with its own reference.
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
