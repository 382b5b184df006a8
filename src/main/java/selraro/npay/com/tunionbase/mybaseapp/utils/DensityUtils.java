/*
 * Converts dp to pixels by the display density, adding 0.5 so the int cast rounds to the nearest
 * pixel.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;

/**
 * 单位转换
 */
public class DensityUtils {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
