/*
 * Holds patterns for mobile numbers and email addresses and matches whole strings against them,
 * returning false for null.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import java.util.regex.Pattern;

/**
 * 校验器
 */
public class Validator {

    /**
     * 手机号: 1开头, 第二位3-9, 共11位
     */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /**
     * 邮箱
     */
    public static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    /**
     * Looser than Utils.isMobileNO: any second digit from 3 to 9 passes, so 16612345678 is
     * accepted here.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL, email);
    }
}
