/*
 * Signs request parameters: joinParams flattens a map into key=value& pairs, a secret is appended,
 * and md5 hashes the result to 32 lowercase hex digits, which getVerifyKey uppercases.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import java.security.MessageDigest;
import java.util.Map;

import selraro.npay.com.tunionbase.config.Global;

/**
 * 接口签名
 * 规则: 按参数放入的顺序拼成 k1=v1&k2=v2&...& , 末尾接上 key=密钥, 再取MD5(32位小写)
 */
public class MD5Utils {

    /**
     * 本系统接口的签名, 密钥为 Global.signKey ("key=...")
     */
    public static String getVerify(Map<String, ?> hash) {
        return md5(joinParams(hash) + Global.signKey);
    }

    /**
     * 第三方(HPOS)接口的签名, 用对方给的密钥, 结果为大写
     */
    public static String getVerifyKey(Map<String, ?> hash, String md5key) {
        return md5(joinParams(hash) + "key=" + md5key).toUpperCase();
    }

    //按放入顺序拼接参数, 不含sign本身
    private static String joinParams(Map<String, ?> hash) {
        StringBuilder sb = new StringBuilder();
        // Pairs follow the map's iteration order, so a LinkedHashMap keeps insertion order; {a=1,
        // b=2} yields "a=1&b=2&", and a null value prints as "null".
        for (Map.Entry<String, ?> entry : hash.entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        return sb.toString();
    }

    public static String md5(String s) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes(Global.encoding));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes positive, so each byte prints as exactly
                // two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
