/*
 * Formats and parses dates in the device's default time zone. String timestamps go through
 * toMillis, which picks seconds or milliseconds by digit count. The string-taking methods turn
 * failures into an empty result, and second counts become clock text through twoDigits.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 * 时间戳字符串: 10位及以下按秒, 更长的按毫秒
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String currentDate() {
        return new SimpleDateFormat(DAY).format(new Date());
    }

    /**
     * 距今天days天的日期 yyyy-MM-dd, 负数为之前
     */
    public static String getDateAfterDays(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DAY).format(cal.getTime());
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeInSecond() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * 毫秒转为指定格式
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * 时间戳(秒或毫秒)字符串转为指定格式, 解析不了返回""
     */
    public static String getDate(String time, String format) {
        try {
            // A null or non-numeric string throws inside toMillis and is caught here, giving an
            // empty result.
            return new SimpleDateFormat(format).format(new Date(toMillis(time)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * yyyy-MM-dd 转为 Date, 解析不了返回null
     */
    public static Date getDate1(String date) {
        try {
            // Only ParseException is caught, so unparseable text yields null for the caller to
            // check.
            return new SimpleDateFormat(DAY).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Date 转为 yyyy-MM-dd
     */
    public static String getShowDate(Date date) {
        return new SimpleDateFormat(DAY).format(date);
    }

    public static boolean isToday(Date date) {
        // Compares formatted day strings, so any time on the current local day matches.
        return date != null && getShowDate(date).equals(currentDate());
    }

    /**
     * 两个日期相差的天数 date2 - date1
     */
    public static long getIntervalDays(Date date1, Date date2) {
        // Rounds the millisecond gap to whole days: 36 hours is 1.5 days and gives 2. A date2
        // earlier than date1 gives a negative count.
        return Math.round((date2.getTime() - date1.getTime()) / (24 * 3600 * 1000d));
    }

    /**
     * 时间戳(秒或毫秒)字符串是星期几
     */
    public static String getWeek(String time) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(toMillis(time));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
            // array, which starts at Sunday.
            return weeks[cal.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 秒数转为 HH:mm:ss, 负数为 00:00:00
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00:00";
        }
        // Example: 3725 gives 1 hour, then 3725/60 = 62 minutes, mod 60 = 2, then 5 seconds, so
        // "01:02:05". Hours of 100 or more print with three digits.
        return twoDigits(time / 3600) + ":" + twoDigits(time / 60 % 60) + ":" + twoDigits(time % 60);
    }

    /**
     * 秒数转为 mm:ss (分钟不封顶), 负数为 00:00
     */
    public static String secToTime2(int time) {
        if (time <= 0) {
            return "00:00";
        }
        // Minutes are not wrapped into hours, so 3725 gives "62:05".
        return twoDigits(time / 60) + ":" + twoDigits(time % 60);
    }

    private static String twoDigits(int i) {
        return i < 10 ? "0" + i : "" + i;
    }

    private static long toMillis(String time) {
        String t = time.trim();
        long l = Long.parseLong(t);
        // Ten digits or fewer are read as seconds, so "1500000000" becomes 1500000000000 ms, while
        // a 13-digit value passes through unchanged.
        return t.length() <= 10 ? l * 1000 : l;
    }
}
