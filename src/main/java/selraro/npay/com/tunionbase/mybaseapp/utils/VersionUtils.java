/*
 * Reads this app's version name and code from the package manager through one shared lookup. That
 * lookup turns any failure into null, so callers get a fallback value instead of an exception.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 版本号
 */
public class VersionUtils {

    /**
     * 版本名, 取不到返回""
     */
    public static String getVersion(Context context) {
        PackageInfo info = getInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号, 取不到返回0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getInfo(Context context) {
        try {
            // Flags 0 asks for no extra data; the catch also covers a null context, which throws
            // here.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
