/*
 * Butter Knife binding for SelectRiQiActivity. The constructor looks up pickerView and fails if
 * the layout lacks a DayPickerView with that id, and unbind clears the field after the base
 * binding unbinds.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.andexert.calendarlistview.library.DayPickerView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class SelectRiQiActivity_ViewBinding<T extends SelectRiQiActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SelectRiQiActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", DayPickerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.pickerView = null;
    }
}
