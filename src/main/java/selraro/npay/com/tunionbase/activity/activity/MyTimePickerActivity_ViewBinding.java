/*
 * Binds the activity's RecyclerView (R.id.recyclerview) into target.rv after the base binding runs
 * in the constructor. On unbind it runs the base unbind first, then sets rv to null so the
 * activity no longer holds the view.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class MyTimePickerActivity_ViewBinding<T extends MyTimePickerActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MyTimePickerActivity_ViewBinding(T target, View source) {
        super(target, source);

        // ButterKnife's findRequiredViewAsType fails with an error naming field 'rv' if the view
        // is missing or is not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rv = null;
    }
}
