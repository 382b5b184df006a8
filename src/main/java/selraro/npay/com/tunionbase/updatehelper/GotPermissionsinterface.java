/*
 * Callback through which a host forwards runtime permission results, using the same parameters as
 * the activity's permission result method.
 */
package selraro.npay.com.tunionbase.updatehelper;

import android.support.annotation.NonNull;

public interface GotPermissionsinterface {
    void gotPermissionsinterface(int requestCode, @NonNull String[] permissions,
                                 @NonNull int[] grantResults);
}
