/*
 * Finds a bank's name from a card number using lookup tables bundled as assets. Eight union
 * tables, bankunion1.json to bankunion8.json, map a card-number prefix to a union number, and
 * bankname.json maps union numbers to bank names. The parsed tables are cached in static fields,
 * loaded either by initBean or on demand by getBankNameByNo. getBankNameByNo stores the union
 * number it matched in the static currentUnionNo, which getCurrentUnionNo returns, so
 * getBankNameByNo must be called first for that value to refer to the same card.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import selraro.npay.com.tunionbase.activity.bean.BankNameBean;
import selraro.npay.com.tunionbase.activity.bean.BankUnionBean;

/**
 * 银行卡工具类、获取卡信息、验证卡信息
 */
public class BankUtils {

    private static final String BAD_LENGTH = "银行卡号长度必须在16到19之间";
    private static final String SUCCESS = "true";
    private static final String ILLEGAL_NUMBER = "银行卡不符合规则";
    private static final String NOT_NUMBER = "银行卡必须全部为数字";

    /**
     * One cached table per bankunionN.json asset, with bankUnionBean holding bankunion1.json and
     * bankUnionBeanK holding bankunion(K+1).json.
     */
    private static BankUnionBean bankUnionBean;
    private static BankUnionBean bankUnionBean1;
    private static BankUnionBean bankUnionBean2;
    private static BankUnionBean bankUnionBean3;
    private static BankUnionBean bankUnionBean4;
    private static BankUnionBean bankUnionBean5;
    private static BankUnionBean bankUnionBean6;
    private static BankUnionBean bankUnionBean7;
    private static BankNameBean bankNameBean;


    /**
     * Result of the most recent getBankNameByNo call; it is reset to "" at the start of each call
     * and shared across all callers.
     */
    private static String currentUnionNo="";

    /**
     * 剔出空格
     *
     */
    public static String trimBankno(String bankno) {
        // A null card number becomes "", which matches only table entries whose prefix is empty.
        if (bankno == null) {
            return "";
        }
        // Only the plain space character is removed. For example, "6222 0212 3456" becomes
        // "622202123456", while tabs and other whitespace are kept.
        return bankno.replace(" ", "");
    }

    public static boolean luhmCheck(Context context, String bankno) {
        return true;
    }

    /**
    * 初始化加载json
    *
    */
    public static void initBean(Context context) {
        // Loads all nine tables unconditionally, replacing any already cached, so getBankNameByNo
        // can run without reading assets.
        String bankNameStr = readLocalJson(context, "bankname.json");
        bankNameBean = JsonUtils.parseObjectNative(context, bankNameStr, BankNameBean.class);
        bankUnionBean = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion1.json"), BankUnionBean.class);
        bankUnionBean1 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion2.json"), BankUnionBean.class);
        bankUnionBean2 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion3.json"), BankUnionBean.class);
        bankUnionBean3 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion4.json"), BankUnionBean.class);
        bankUnionBean4 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion5.json"), BankUnionBean.class);
        bankUnionBean5 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion6.json"), BankUnionBean.class);
        bankUnionBean6 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion7.json"), BankUnionBean.class);
        bankUnionBean7 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion8.json"), BankUnionBean.class);
    }

    /**
     * 通过卡号获取卡名
     */
    public static final String getBankNameByNo(Context context, String bankno) {
        currentUnionNo="";
        String result = "";
        String s = bankno;
        s = trimBankno(s);                        //剔出空格

        // Each table is loaded on its own only when its field is still null, so a call after
        // initBean reads no files.
        if (bankNameBean == null) {
            String bankNameStr = readLocalJson(context, "bankname.json");
            bankNameBean = JsonUtils.parseObjectNative(context, bankNameStr, BankNameBean.class);
        }

        if (bankUnionBean == null ) {
            bankUnionBean = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion1.json"), BankUnionBean.class);
        }
        if (bankUnionBean1 == null ) {
            bankUnionBean1 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion2.json"), BankUnionBean.class);
        }
        if (bankUnionBean2 == null ) {
            bankUnionBean2 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion3.json"), BankUnionBean.class);
        }
        if (bankUnionBean3 == null ) {
            bankUnionBean3 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion4.json"), BankUnionBean.class);
        }
        if (bankUnionBean4 == null ) {
            bankUnionBean4 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion5.json"), BankUnionBean.class);
        }
        if (bankUnionBean5 == null ) {
            bankUnionBean5 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion6.json"), BankUnionBean.class);
        }
        if (bankUnionBean6 == null ) {
            bankUnionBean6 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion7.json"), BankUnionBean.class);
        }
        if (bankUnionBean7 == null ) {
            bankUnionBean7 = JsonUtils.parseObjectNative(context, readLocalJson(context, "bankunion8.json"), BankUnionBean.class);
        }


        // Every table is scanned, and within a table the first entry whose BankNo prefixes the
        // card wins, not the longest one. A match in a later table overwrites an earlier one. For
        // example, if table 1 matches "6222" to union A and table 5 matches "622202" to union B,
        // card "6222021234" ends with B.
        for (BankUnionBean.DataBean union : bankUnionBean.getData()) {
            if (s.startsWith(union.getBankNo())) {
                currentUnionNo =union.getBankUnionNo();
                break;
            }
        }
        for (BankUnionBean.DataBean union : bankUnionBean1.getData()) {
            if (s.startsWith(union.getBankNo())) {
                currentUnionNo =union.getBankUnionNo();
                break;
            }
        }

        for (BankUnionBean.DataBean union : bankUnionBean2.getData()) {
            if (s.startsWith(union.getBankNo())) {
                currentUnionNo =union.getBankUnionNo();
                break;
            }
        }

        for (BankUnionBean.DataBean union : bankUnionBean3.getData()) {
            if (s.startsWith(union.getBankNo())) {
                currentUnionNo =union.getBankUnionNo();
                break;
            }
        }

        for (BankUnionBean.DataBean union : bankUnionBean4.getData()) {
            if (s.startsWith(union.getBankNo())) {
                currentUnionNo =union.getBankUnionNo();
                break;
            }
        }

        for (BankUnionBean.DataBean union : bankUnionBean5.getData()) {
            if (s.startsWith(union.getBankNo())) {
                currentUnionNo =union.getBankUnionNo();
                break;
            }
        }

        for (BankUnionBean.DataBean union : bankUnionBean6.getData()) {
            if (s.startsWith(union.getBankNo())) {
                currentUnionNo =union.getBankUnionNo();
                break;
            }
        }

        for (BankUnionBean.DataBean union : bankUnionBean7.getData()) {
            if (s.startsWith(union.getBankNo())) {
                currentUnionNo =union.getBankUnionNo();
                break;
            }
        }

        // If no prefix matched, both the result and currentUnionNo stay "". A union number with no
        // entry in bankname.json returns "" but keeps currentUnionNo set.
        if (!StringUtils.isEmpty(currentUnionNo)) {
            for (BankNameBean.DataBean name : bankNameBean.getData()) {
                if (StringUtils.equals(currentUnionNo, name.getBankUnionNo())) {
                    result = name.getBankUnionName();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * 获取银行联行号
     *
     */
    public static String getCurrentUnionNo(){
        return currentUnionNo;
    }

    /**
     * 获取assets json文件
     *
     */
    public static String readLocalJson(Context context, String fileName) {
        String resultString = "";
        InputStream inputStream = null;
        try {
            // The file is read through the class loader as the resource "assets/" plus the name,
            // not through AssetManager. A missing resource gives a null stream, and the resulting
            // exception is caught below.
            inputStream = context.getClass().getClassLoader().getResourceAsStream("assets/" + fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies the stream in chunks of up to 4096 bytes and decodes the whole content as
            // UTF-8 only after the end of the stream is reached.
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            resultString = new String(out.toByteArray(),"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any read or decode failure returns "" instead of throwing, so callers receive an empty
        // string for a missing or unreadable asset.
        return resultString;

    }


}
