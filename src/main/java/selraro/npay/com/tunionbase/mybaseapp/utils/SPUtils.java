/*
 * Stores and reads values in one private SharedPreferences file, saving everything as strings so
 * that only getString reads them back.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 保存数据, 都以字符串保存 (读取只有getString)
     */
    public static void put(Context context, String key, Object object) {
        // A null object stores null, which removes the key; apply writes to disk asynchronously.
        getSp(context).edit().putString(key, object == null ? null : object.toString()).apply();
    }

    public static String getString(Context context, String key, String defaultObject) {
        // Returns the default when the key is absent.
        return getSp(context).getString(key, defaultObject);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
