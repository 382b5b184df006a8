/*
 * Paints an activity's status bar a solid color and, from Android M up, picks dark or light
 * status-bar icons from that color's brightness so the text stays readable. Below Lollipop it does
 * nothing.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * 设置状态栏为不透明的纯色, 浅色背景时状态栏文字变深
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // setStatusBarColor only takes effect when the translucent flag is off and the window
        // draws the system bar background itself.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Alpha is ignored. The weights sum to 1000, so the test means weighted brightness
            // above 128 of 255: white gives 255000 and switches to dark icons, while pure red
            // gives 76245 and keeps light icons.
            int r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
            boolean light = r * 299 + g * 587 + b * 114 > 128000;
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; other visibility flags already on the decor
            // view are kept.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
