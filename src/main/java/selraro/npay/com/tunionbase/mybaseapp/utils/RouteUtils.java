/*
 * Starts LoginActivity or builds an Intent for it, optionally copying a Bundle into its extras. It
 * also supplies the default share image address that ShareUtils falls back on.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import selraro.npay.com.tunionbase.activity.activity.LoginActivity;

public class RouteUtils {

    //跳转到登录界面,并携带Bundle作为返回界面的参数
    public static void gotoLoginActivity(Context cx, Bundle b) {
        // Starting is left to Utils.startActivity, which receives the Bundle as given, including
        // null.
        Utils.startActivity(cx, LoginActivity.class, b);
    }

    //跳转到登录界面,并携带Bundle作为返回界面的参数
    public static Intent gotoLoginActivityIntent(Context cx, Bundle b) {
        // Only builds the Intent and does not start it, so the caller decides how to launch it; a
        // null Bundle adds no extras.
        Intent intent = new Intent();
        intent.setClass(cx, LoginActivity.class);
        if (b != null) {
            intent.putExtras(b);
        }
        return intent;
    }

    //跳转到登录界面,无回传参数
    public static void gotoLoginActivity(Context cx) {
        gotoLoginActivity(cx, null);
    }


    /**
     * Both branches return the same fixed image address, so the result never varies.
     */
    public static String getShareIcon() {
        if (StringUtils.equals("0", "0")) {
            return "http://static.share.example/images/default_icon.png";
        } else {
            return "http://static.share.example/images/default_icon.png";
        }

    }
}
