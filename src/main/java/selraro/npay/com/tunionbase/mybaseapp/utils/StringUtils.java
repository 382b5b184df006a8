/*
 * Static helpers for strings from input or the network: null and empty checks, digit extraction
 * and digit tests, fixed-decimal money formatting, phone masking and a device-derived ID. The
 * formatters mostly share one flow: equalsZero short-circuits to a preset zero text; otherwise the
 * text is parsed with Double.valueOf and formatted with a per-call DecimalFormat. Any parse
 * failure, including null input, is caught and turned into that same zero text. isNull builds on
 * checkNull, and getInt builds on isEmpty.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * Counts display width: each char with a code point from 0 to 255 adds 1, and any other adds
     * 2, so "ab中" gives 1+1+2 = 4; a null argument throws.
     */
    public static int getWordCount(String s)
    {
        int length = 0;
        for(int i = 0; i < s.length(); i++)
        {
            int ascii = Character.codePointAt(s, i);
            if(ascii >= 0 && ascii <=255)
                length++;
            else
                length += 2;

        }
        return length;

    }

    //  截取字符串中的数字
    public static String getNum(String str) {
        // Keeps only ASCII digits '0' to '9' (codes 48 to 57) in their order, so " a1b23 " gives
        // "123"; null or "" gives "".
        String yiwushuliang = "";
        if (str != null && !"".equals(str)) {
            str = str.trim();
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
                    yiwushuliang += str.charAt(i);
                }
            }
        }
        return yiwushuliang;
    }

    public static String getRating(float rating) {
        // Rounds half up for non-negative ratings by adding 0.5 and truncating: 3.5 becomes 4.0
        // and gives "4", while 3.4 becomes 3.9 and gives "3".
        rating = rating + 0.5f;
        int ratings = (int) rating;
        return ratings + "";
    }

    /**
     * String转int，为空或转换失败返回0
     */
    public static int getInt(String str) {
        int num = 0;
        if (!isEmpty(str)) {
            try {
                // Text such as "12.5" or " 12" throws NumberFormatException, which is caught and
                // logged, leaving 0.
                num = Integer.valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * null或"null"转为空字符串
     */
    public static String checkNull(String str) {
        if (str == null || str.equals("null")) {
            str = "";
        }
        return str;
    }

    /**
     * 检测String是否是空（包括"null"）
     */
    public static boolean isNull(String str) {
        // Unlike isEmpty, this also treats the literal text "null" as empty.
        if (checkNull(str).isEmpty())
            return true;
        else
            return false;
    }

    /**
     * 检测String是否是空
     *
     * @return 返回true表示空或null
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str))
            return true;
        else
            return false;
    }

    /**
     * 检测String是否是空（包括trim后）
     *
     * @return true表示空或null
     */
    public static boolean isTrimedEmpty(String str) {
        // Whitespace-only text such as "   " also counts as empty.
        if (str == null || "".equals(str.trim()))
            return true;
        else
            return false;
    }

    /**
     * 检测String是否是数字
     */
    public static boolean isNumeric(Object object) {
        // Character.isDigit accepts Unicode digits as well as ASCII ones. "-1" and "1.5" return
        // false, null returns false, and an empty string skips the loop and returns true.
        boolean result = false;
        if (object != null) {
            String str = object.toString();
            int size = str.length();
            for (int i = 0; i < size; i++) {
                result = Character.isDigit(str.charAt(i));
                if (!result)// 如果当前字符是非数字则返回false
                {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 逐字符复制字符串
     */
    public static String unicodeToChinese(String str) {
        // Appends every char unchanged, so the result equals the input; null and "" both give "".
        StringBuilder sb = new StringBuilder();
        if (!isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                char enChar = str.charAt(i);
                sb.append(enChar);
            }
        }
        return sb.toString();
    }

    /**
     * 过滤xml非法字符
     */
    public static String stripNonValidXMLCharacters(String in) {
        StringBuilder out = new StringBuilder();
        char current;
        if (in == null || "".equals(in))
            return "";
        for (int i = 0; i < in.length(); i++) {
            current = in.charAt(i);
            // Keeps tab, LF, CR and the XML character ranges; others, such as control chars 0x00
            // to 0x08 and surrogate halves, are dropped.
            if ((current == 0x9)
                    || (current == 0xA)
                    || (current == 0xD)
                    || ((current >= 0x20) && (current <= 0xD7FF))
                    || ((current >= 0xE000) && (current <= 0xFFFD))
                    || ((current >= 0x10000) && (current <= 0x10FFFF)))
                out.append(current);
        }
        return out.toString();
    }

    /**
     * String比较是否相等
     **/
    public static boolean equals(String str, String str2) {
        // Returns false if either side is null, even when both are null.
        if (str != null && str2 != null) {
            return str.equals(str2);
        } else {
            return false;
        }
    }

    /**
     * 保留两位小数
     */
    public static Double formatDecimalNoQuWei(String strDouble) {
        Double a;
        try {
            // The DecimalFormat result is parsed back to a Double, so trailing zeros vanish:
            // "3.456" gives "3.46" and then 3.46, and "2" gives 2.0. Bad or null input gives 0.0.
            if (equalsZero(strDouble)) {
                a = 0.00;
            } else {
                DecimalFormat df = new DecimalFormat("#0.00");
                a = Double.parseDouble(df.format(Double.valueOf(strDouble)));
            }
        } catch (Exception e) {
            a = 0.0;
        }
        return a;


    }

    /**
     * 保留两位小数，四舍五入
     */
    public static String formatDecimal(String strDouble) {
        String a;
        try {
            if (equalsZero(strDouble)) {
                a = "0.00";
            } else {
                DecimalFormat df = new DecimalFormat("#0.00");
                // HALF_UP replaces DecimalFormat's default HALF_EVEN, so "12.3456" gives "12.35"
                // and "1.5" gives "1.50".
                df.setRoundingMode(RoundingMode.HALF_UP);
                a = df.format(Double.valueOf(strDouble));
            }
        } catch (Exception e) {
            a = "0.00";
        }
        return a;
    }

    /**
     * 除以10后保留一位小数
     */
    public static String formatDecimalTwo(String strDouble) {
        String a;
        try {
            if (equalsZero(strDouble)) {
                a = "0.0";
            } else {
                // Divides by 10 and keeps one decimal: "85" gives "8.5" and "9" gives "0.9".
                DecimalFormat df = new DecimalFormat("#0.0");
                double temp = Double.valueOf(strDouble);
                a = df.format(temp / 10.0);
            }
        } catch (Exception e) {
            a = "0.0";

        }
        return a;
    }

    /**
     * 保留两位小数
     */
    public static String formatDecimalZheKou(String strDouble) {
        String a;
        try {
            if (equalsZero(strDouble)) {
                a = "0.00";
            } else {
                DecimalFormat df = new DecimalFormat("#0.00");
                // No rounding mode is set, so the default HALF_EVEN applies: "2.125" (exact in
                // binary) gives "2.12", not "2.13".
                a = df.format(Double.valueOf(strDouble));
            }
        } catch (Exception e) {
            a = "0.00";

        }
        return a;
    }

    /**
     * 除以10后保留两位小数
     */
    public static String formatDecimalTwoTwo(String strDouble) {
        String a;
        try {
            if (equalsZero(strDouble)) {
                a = "0.00";
            } else {
                DecimalFormat df = new DecimalFormat("#0.00");
                double temp = Double.valueOf(strDouble);
                // Same as formatDecimalTwo but with two decimals: "85" gives 8.5, formatted as
                // "8.50".
                a = df.format(temp / 10.0);
            }
        } catch (Exception e) {
            a = "0.00";

        }
        return a;
    }

    public static int getPayInt(String payMoney) {
        int money = 0;
        try {
            // Converts an amount to hundredths exactly with BigDecimal and truncates: "12.34"
            // gives 1234, and "0.015" gives 1.500, which becomes 1. Null or non-numeric text is
            // logged and gives 0.
            BigDecimal payBigDecimal = new BigDecimal(payMoney);
            money = payBigDecimal.multiply(new BigDecimal(100)).intValue();
        } catch (Exception e1) {
            L.e("获取金额失败：" + e1.getMessage());
        }
        return money;
    }

    public static String formatDecimalThree(String strDouble) {
        String a;
        try {
            if (equalsZero(strDouble)) {
                a = "0.000";
            } else {
                // Three decimals with HALF_UP; "2" gives "2.000".
                DecimalFormat df = new DecimalFormat("#0.000");
                df.setRoundingMode(RoundingMode.HALF_UP);
                a = df.format(Double.valueOf(strDouble));
            }
        } catch (Exception e) {
            a = "0.000";
        }
        return a;
    }


    public static String formatDecimalThree(Integer strDouble) {
        String a;
        try {
            // "#.000" needs no integer digit, so 0 formats as ".000" and 5 as "5.000". A null
            // argument makes format throw IllegalArgumentException, which yields "0.000".
            DecimalFormat df = new DecimalFormat("#.000");
            df.setRoundingMode(RoundingMode.HALF_UP);
            a = df.format(strDouble);

        } catch (Exception e) {
            a = "0.000";
        }
        return a;
    }

    public static String formatDecimalThree(Float strDouble) {
        String a;
        try {
            DecimalFormat df = new DecimalFormat("#.000");
            df.setRoundingMode(RoundingMode.HALF_UP);
            a = df.format(strDouble);

        } catch (Exception e) {
            a = "0.000";
        }
        return a;
    }
    public static String formatDecimal(Double strDouble) {
        // Concatenation turns a null Double into "null", which fails parsing, so the result is
        // "0.00".
        String a = formatDecimal("" + strDouble);
        return a;
    }

    public static String formatDecimal(int strDouble) {
        String a = formatDecimal("" + strDouble);
        return a;
    }

    public static Float formatDecimalFloat(String strDouble) {
        float f;
        try {
            // Rounds on the exact decimal value, so "1.005" gives 1.01 before the float
            // conversion; bad or null input falls to the catch and gives 0.0f.
            BigDecimal bd = new BigDecimal(strDouble);
            f = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            BigDecimal bd = new BigDecimal(0);
            f = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return f;
    }

    /**
     * 判断字符串是否为0，包括小数点后几位均为0的情况
     *
     * @return true ： str equals 0 false ： str not equals 0
     */
    public static boolean equalsZero(String str) {
        // Only these six exact spellings match; "00", " 0", "-0" and "0.000000" do not, and
        // callers parse them normally instead.
        if (equals("0", str)
                || equals("0.0", str)
                || equals("0.00", str)
                || equals("0.000", str)
                || equals("0.0000", str)
                || equals("0.00000", str)) {
            return true;
        } else {
            return false;
        }
    }

    public static String formatPhone(String userphone) {
        String newPhone = userphone;
        try {
            // Keeps the first 3 and last 4 chars: "13812345678" gives "138****5678", and "12345"
            // gives "123****2345". Fewer than 3 chars returns the input unchanged; null returns
            // null.
            String startStr = userphone.substring(0, 3);
            String endStr = userphone.substring(userphone.length() - 4,
                    userphone.length());
            newPhone = startStr + "****" + endStr;
            return newPhone;
        } catch (Exception e) {
            return newPhone;
        }
    }


    public static String formatPhoneEnd(String userphone) {
        String newPhone = "";
        try {
            // Fewer than 4 chars, or null, makes substring throw, so "" is returned.
            String endStr = userphone.substring(userphone.length() - 4,
                    userphone.length());
            newPhone = endStr;
            return newPhone;
        } catch (Exception e) {
            return newPhone;
        }
    }

    // 由设备信息生成的ID
    public static String getUniId() {
        // "35" is followed by 13 digits, each a Build field's length mod 10, so the result is
        // always 15 chars. It depends only on build properties, so devices with identical builds
        // get the same value.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)

                + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)

                + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)

                + (Build.HOST.length() % 10) + (Build.ID.length() % 10)

                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)

                + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)

                + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

        return m_szDevIDShort;
    }
}
