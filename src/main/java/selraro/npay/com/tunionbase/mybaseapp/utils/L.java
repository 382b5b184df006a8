/*
 * Static logging wrappers that forward to the orhanobut Logger library, or to android.util.Log for
 * the tagged error form. Each call does its work only while isDebug is true, so every method is
 * silent otherwise. isDebug starts from Global.DEBUG but is public and not final, so other code
 * can change it at run time. The private constructor throws, so the class is only used through its
 * static methods.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;

import selraro.npay.com.tunionbase.config.Global;

/**
 * 调试日志log(集语言Android Studio 的API)(release版本中true-->false)
 */
public class L {
    public static boolean isDebug = Global.DEBUG;// 是否需要打印bug，true-->false
    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 封装一次Error的API
     *
     * @param message
     */
    public static void e(String message) {
        if (isDebug) {
            Logger.e(message);
        }
    }

    /**
     * 封装一次Error的API
     *
     * @param message
     */
    public static void e(String tag,String message) {
        // Unlike e(message), this form bypasses Logger and writes straight to android Log under
        // the caller's tag.
        if (isDebug) {
            Log.e(tag,message);
        }
    }

    /**
     * 封装一次json的API
     *
     * @param message
     */
    public static void json(String message) {
        if (isDebug) {
            Logger.json(message);
        }
    }


    /**
     * 封装一次xml的API
     *
     * @param message
     */
    public static void xml(String message) {
        if (isDebug) {
            Logger.xml(message);
        }
    }

    /**
     * 封装一次List数组
     *
     * @param list
     */
    public static void array(List list) {
        if (isDebug) {
            // Collections are passed as one object to Logger.d, which formats them itself.
            Logger.d(list);
        }
    }

    /**
     * 封装一次Map
     *
     * @param map
     */
    public static void map(Map map) {
        if (isDebug){
            Logger.d(map);
        }
    }

    /**
     * 封装一次Set
     *
     * @param set
     */
    public static void set(Set set) {
        if (isDebug){
            Logger.d(set);
        }
    }

    /**
     * 封装一次String 数组
     *
     * @param obj message
     */
    public static void strs(String... obj) {
        if (isDebug) {
            // The varargs array reaches Logger.d as a single String[] object, not as separate
            // messages.
            Logger.d(obj);
        }
    }
}
