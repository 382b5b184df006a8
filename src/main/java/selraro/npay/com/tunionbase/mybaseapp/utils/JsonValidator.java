/*
 * Decides whether a string is a JSON object or array with a cheap prefix check followed by a
 * fastjson parse, and a flag bypasses both.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import com.alibaba.fastjson.JSON;

/**
 * 校验返回的字符串是否为json
 */
public class JsonValidator {

    /**
     * @param notCheck 为true时不校验, 直接通过
     * @return 是json对象或数组时为true
     */
    public static boolean valid(String input, Boolean notCheck) {
        // A null flag counts as false.
        if (notCheck != null && notCheck) {
            return true;
        }
        if (input == null || !(input.startsWith("{") || input.startsWith("["))) {
            return false;
        }
        try {
            JSON.parse(input);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
