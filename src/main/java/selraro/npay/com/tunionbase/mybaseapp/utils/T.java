/*
 * Shows short or long toasts through one helper, which skips a null context and always builds the
 * toast on the application context.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class T {

    /**
     * Static-only helper; even a reflective construction fails with UnsupportedOperationException.
     */
    private T() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 短时间显示Toast
     */
    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence message, int duration) {
        // 没有界面时不提示
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding on to an activity that may be
        // closing.
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
