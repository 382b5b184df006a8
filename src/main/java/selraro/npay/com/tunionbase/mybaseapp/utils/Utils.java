/*
 * Small helpers: two whole-string format checks by regular expression, a tail-of-card-number
 * helper, and shortcuts for starting an activity with optional extras.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 手机号: 13x 14[57] 15x(除154) 17x 18x 开头的11位
     */
    public static boolean isMobileNO(String mobiles) {
        // Null gives false. The pattern needs exactly 11 digits with a 13x, 145/147, 15x other
        // than 154, 17x or 18x prefix, so 15412345678 and 16612345678 both fail.
        return mobiles != null && Pattern.matches("^((13[0-9])|(14[57])|(15[^4\\D])|(17[0-9])|(18[0-9]))\\d{8}$", mobiles);
    }

    /**
     * 是否为数字(可带小数)
     */
    public static boolean isNumber(String str) {
        // Digits with an optional fraction: "12" and "3.50" pass, while "-1", ".5" and "1." fail.
        return str != null && Pattern.matches("^\\d+(\\.\\d+)?$", str);
    }

    /**
     * 银行卡号的后四位, 不足四位返回原样
     */
    public static String getLastFourBankNum(String num) {
        // Null, or four characters or fewer, comes back unchanged; "123" returns "123" and
        // "6222001234" returns "1234".
        if (num == null || num.length() <= 4) {
            return num;
        }
        return num.substring(num.length() - 4);
    }

    public static void startActivity(Context context, Class<?> cls) {
        // Same as the three-argument form with no extras.
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
