/*
 * Reports whether a string holds any code point in a fixed set of emoji-related ranges, scanning
 * by code point so a surrogate pair is judged as one character.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

/**
 * 表情符号检测
 */
public class EmojiUtils {

    /**
     * 是否含有表情符号(补充平面字符、杂项符号、装饰符号等)
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            // Stepping by charCount skips both halves of a surrogate pair; checking a lone half
            // would never reach the 0x1F000 range.
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000                            // 补充平面的表情、符号
                || (cp >= 0x2600 && cp <= 0x27BF)       // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)       // 箭头、星星等
                || (cp >= 0xFE00 && cp <= 0xFE0F)       // 变体选择符
                || cp == 0x200D || cp == 0x20E3;        // 连接符、键帽
    }
}
