/*
 * Parses JSON response text with fastjson into a requested model class. It first reads the text as
 * a BaseBean and checks its code, so only responses with code 2000 are parsed into the target
 * type. Codes 2003 and 2004 log out the shared socket, show a message and open MyActivity with a
 * login flag. That redirect is throttled to once per two seconds by the static time field. Every
 * failure is logged and ends in a null result; nothing is thrown to the caller.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;

/**
 * json解析的帮助类
 */
public class JsonUtils {
    /**
     * Milliseconds of the last redirect to login, or 0 if there has been none. It is shared by all
     * callers and read again in checkJsonBean's last branch, so a redirect also holds back other
     * error messages for two seconds.
     */
    private static long time = 0;


    /**
     * 解析json字符串为制定的<S>对象
     *
     * @param context
     * @param respose 需要解析的json字符串
     * @param clazz   指定解析为哪个model对象
     * @param <S>     返回的model对象
     * @return
     */
    public static <S> S parseObject(Context context, String respose, Class<S> clazz) {
        BaseBean baseBean = null;
        S s = null;
        // A null respose throws here and is caught below, so a null input gives a null result.
        try {
            // Plain text replacement, for example {"a":null} becomes {"a":""} before both parses.
            respose = respose.replace(":null", ":\"\"");
            respose = respose.replace("(null)", "");
            baseBean = JSON.parseObject(respose, BaseBean.class);
        } catch (Exception e) {
            L.e("解析json错误1---");
            L.e(Log.getStackTraceString(e));
        }
        if (baseBean != null) {
            // The same text is parsed a second time, now into clazz, only after the code check
            // accepts it.
            if (checkJsonBean(context, baseBean)) {
                try {
                    s = JSON.parseObject(respose, clazz);
                } catch (Exception e) {
                    L.e("解析json错误2---");
                    L.e(Log.getStackTraceString(e));
                }
            } else {
                L.e("code!=2000");
            }
        } else {
            L.e("baseBean为null,没解析出来");
        }
        // Null when the first parse fails, when the code is not 2000, or when the second parse
        // throws.
        return s;
    }

    //将respose里面的:null不换位:""
    public static <S> S parseObjectNotReplaceNull(Context context, String respose, Class<S> clazz) {
        BaseBean baseBean = null;
        S s = null;
        try {
            baseBean = JSON.parseObject(respose, BaseBean.class);
        } catch (Exception e) {
            L.e("解析json错误1---");
            L.e(Log.getStackTraceString(e));
        }
        if (baseBean != null) {
            if (checkJsonBean(context, baseBean)) {
                try {
                    s = JSON.parseObject(respose, clazz);
                } catch (Exception e) {
                    L.e("解析json错误2---");
                    L.e(Log.getStackTraceString(e));
                }
            } else {
                L.e("code!=2000");
            }
        } else {
            L.e("baseBean为null,没解析出来");
        }
        return s;
    }


    //检查json数据是否异常
    private static Boolean checkJsonBean(Context context, BaseBean bean) {
        //设置信息显示时间 2秒显示一次重复信息
        if (bean.getCode() == 2000) {
            return true;
        } else if (bean.getCode() == 2003 || bean.getCode() == 2004) {
            //账号异常,登录异常
            try {
                // Any exception from the logout is swallowed, including a NullPointerException
                // when socketUtilNew has not been set, so the message and redirect still happen.
                BaseApplication.socketUtilNew.logOutSocket();
            } catch (Exception e) {
            }
            if (bean.getCode() == 2003) {
                T.showLong(context, "你的账号存在异常,请联系服务商");
            } else {
                T.showLong(context, "你的账号在其他设备登录");
            }
            if (time == 0) {
                goToLogin(context);
                time = System.currentTimeMillis();
            } else {
                // Example: a redirect at time 10000 and another 2004 at 11500 gives 10000 < 9500,
                // false, so no second redirect; at 12500, 10000 < 10500 is true and it redirects.
                if (time < System.currentTimeMillis() - 2000) {
                    goToLogin(context);
                    time = System.currentTimeMillis();
                }
            }

            return false;
        } else {
            // This branch never updates time, so it only holds messages back within two seconds
            // after a redirect; repeated plain errors each show their message.
            if (time == 0 || time < System.currentTimeMillis() - 2000) {
                T.showLong(context, bean.getMsg().getDialog());
            }
            return false;
        }

    }

    //跳转到登录界面
    private static void goToLogin(Context context) {
        L.e("gologin");
        Intent in = new Intent(context, MyActivity.class);
        // MyActivity receives needLogin=true as a boolean extra.
        in.putExtra("needLogin", true);
        context.startActivity(in);
    }

    /**
     * 解析json字符串为指定的<S>对象,自己传入Class对象
     *
     * @param respose 需要解析的json字符串
     * @param clazz   指定的类型(eg:Dog.class)
     * @param <S>     返回的泛型
     * @return 返回指定类型的Model对象
     */
    public static <S> S parseObjectNative(Context context, String respose, Class<S> clazz) {
        // Skips the BaseBean code check and the "(null)" removal, and logs the stack trace through
        // android Log under the "socket" tag.
        S s;
        try {
            respose = respose.replace(":null", ":\"\"");
            s = JSON.parseObject(respose, clazz);
        } catch (Exception e) {
            L.e("解析json错误");
            Log.e("socket", Log.getStackTraceString(e));
            s = null;
        }
        return s;
    }

}
