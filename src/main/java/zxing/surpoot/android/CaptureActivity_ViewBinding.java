/*
 * Binds the barcode scanner view from the layout into the capture screen's field, after the base
 * screen's bindings, and clears that field again on unbind.
 */
package zxing.surpoot.android;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class CaptureActivity_ViewBinding<T extends CaptureActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public CaptureActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Fails if the layout has no dbv_custom view or it is not a DecoratedBarcodeView.
        target.dbv_custom = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'dbv_custom'", DecoratedBarcodeView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        // Dropping the reference keeps the screen from holding the view after unbinding.
        target.dbv_custom = null;
    }
}
