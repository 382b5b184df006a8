/*
 * Defines six sort codes with their display labels, plus two membership level codes, and
 * translates a label back into its code. getTypeByValue checks the six labels in order and returns
 * the code at the same position; the two level codes are only constants here.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;

public class CFragmentTypeBean {
    public static final String PAIXU_TYPE1 = "1";  //消费金额 从高到低
    public static final String PAIXU_TYPE2 = "2";  //消费金额 从低到高
    public static final String PAIXU_TYPE3 = "3";  //最近来访时间 离当前时间越短越靠前
    public static final String PAIXU_TYPE4 = "4";  //最近来访时间 离当前时间越短越靠后
    public static final String PAIXU_TYPE5 = "5";  //消费次数 从高到低
    public static final String PAIXU_TYPE6 = "6";  //消费次数 从低到高

    public static final String PAIXU_TYPE_VALUE1 = "从高到低";
    public static final String PAIXU_TYPE_VALUE2 = "从低到高";
    public static final String PAIXU_TYPE_VALUE3 = "时间降序";
    public static final String PAIXU_TYPE_VALUE4 = "时间升序";
    public static final String PAIXU_TYPE_VALUE5 = "次数降序";
    public static final String PAIXU_TYPE_VALUE6 = "次数升序";

    public static final String VIP_HUIYUAN = "1"; //VIP会员
    public static final String PUTONG_HUIYUAN = "0"; //普通会员


    /**
     * Any text that matches none of the six labels falls back to code "1", so callers never get an
     * unknown code: "次数升序" returns "6", while "abc" returns "1".
     */
    public static String getTypeByValue(String value) {
        if (StringUtils.equals(value, PAIXU_TYPE_VALUE1)) {
            return PAIXU_TYPE1;
        } else if (StringUtils.equals(value, PAIXU_TYPE_VALUE2)) {
            return PAIXU_TYPE2;
        } else if (StringUtils.equals(value, PAIXU_TYPE_VALUE3)) {
            return PAIXU_TYPE3;
        } else if (StringUtils.equals(value, PAIXU_TYPE_VALUE4)) {
            return PAIXU_TYPE4;
        } else if (StringUtils.equals(value, PAIXU_TYPE_VALUE5)) {
            return PAIXU_TYPE5;
        } else if (StringUtils.equals(value, PAIXU_TYPE_VALUE6)) {
            return PAIXU_TYPE6;
        } else {
            return PAIXU_TYPE1;
        }
    }
}
