/*
 * Formats and masks strings for display and transport: money amounts, 12-digit amount fields,
 * compact timestamps, card, phone, name and ID numbers, and typed IP addresses. Each method is a
 * stateless static transform of its argument. formatAmountSuitForPboc and formatMount both pass
 * through formatCash first, and formateName and formateIDCardNo fill their masks with getStar.
 * Most methods return the input unchanged when its length does not fit the expected layout, but
 * several throw on null or unparsable input.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.text.format.Time;

import java.text.DecimalFormat;

public class FormateUtil {

    public static String formatAmt(String amt)
    {
        // Strips leading zeros but stops at a lone 0. For example, 007.5 becomes 7.5, and 0.5
        // becomes .5, which the dot check below turns back into 0.5.
        while(amt.startsWith("0")){
            if(amt.equals("0"))
                break;
            amt = amt.substring(1, amt.length());
        }
        if(amt.contains(".")){
            if(amt.startsWith("."))
                amt = "0"+amt;
            // Pads the fraction to two digits, so 7.5 gives 7.50 and 7. gives 7.00; a string with
            // no dot, the empty string included, just gets .00 appended.
            if(amt.lastIndexOf(".") == amt.length()-1)
                amt += "00";
            else if(amt.lastIndexOf(".") == amt.length()-2)
                amt += "0";

        }else{
            amt += ".00";
        }

        return amt;

    }
    /**
     * Produces a 12-character digit field with the dot removed and zeros added on the left; 12.5
     * becomes 12.50, then 1250, then 000000001250. Results longer than 12 characters are returned
     * as they are.
     */
    public static String formatAmountSuitForPboc(String amount){
        String amt = formatCash(amount);
        amt = amt.replace(".", "");
        int len = amt.length();
        StringBuilder amountBuilder = new StringBuilder();

        if(len < 12){
            for(int i = 0; i < 12-len; i++){
                amountBuilder.append("0");
            }
            amountBuilder.append(amt);
            amt = amountBuilder.toString();
        }

        return amt;
    }
    /**
     * Treats a value with no dot as cents, so 1250 becomes 12.50. Values that already contain a
     * dot pass through unchanged, and null or empty input gives 0.00.
     */
    public static String unformatMount(String mount){
        if("".equals(mount)||mount == null){
            mount = "0.00";
        }else{
            if(!mount.contains(".")){
                // "+-" is collapsed to "-" before parsing, so +-500 reads as -5.00.
                double money = Double.parseDouble(mount.replace("+-", "-"))*0.01;
                DecimalFormat df = new DecimalFormat("##0.00");
                mount = df.format(money);
            }
        }
        return mount;
    }
    /**
     * Adds thousands grouping to positive values, so 1234567.8 gives 1,234,567.80. Zero and
     * negative values give 0.00, and non-numeric input throws.
     */
    public static String formatMountN(String mount){
        double money = Double.parseDouble(mount);
        if(money>0){
            DecimalFormat df = new DecimalFormat("#,##0.00");
            return df.format(money);
        }else{
            return "0.00";
        }
    }
    /**
     * Gives the same 12-digit result as formatAmountSuitForPboc by taking a slice of twelve zeros:
     * 5 becomes 5.00, then 500, then 000000000500.
     */
    public static String formatMount(String mount){
        String amt = formatCash(mount);
        amt = amt.replace(".", "");
        int len = amt.length();
        if(len < 12){
            amt = "000000000000".substring(0, 12-len)+amt;
        }

        return amt;
    }
    /**
     * Turns a 14-character yyyyMMddHHmmss string into yyyy/MM/dd HH:mm:ss; any other length is
     * returned untouched.
     */
    public static String formatTime(String time){
        if(time.length() == 14){
            StringBuilder timeAfterFormated = new StringBuilder();
            timeAfterFormated.append(time.substring(0, 4)).append("/").append(time.substring(4, 6)).append("/")
                    .append(time.substring(6, 8)).append(" ").append(time.substring(8, 10)).append(":")
                    .append(time.substring(10, 12)).append(":").append(time.substring(12, 14));
            time = timeAfterFormated.toString();
        }
        return time;
    }
    /**
     * Rewrites only values with no dot or fewer than two decimals. Positive ones get exactly two
     * decimals (3.5 gives 3.50), and zero or negative ones become 0.00. Values like 3.456 or -3.25
     * come back unchanged, and non-numeric text throws at parseDouble.
     */
    public static String formatCash(String cash){
        if("".equals(cash)||cash == null){
            cash = "0.00";
        }else{
            double money = Double.parseDouble(cash);
            int length = cash.lastIndexOf(".");

            if(length < 0 || cash.length() - length - 1 < 2){
                if(money>0){
                    DecimalFormat df = new DecimalFormat("##0.00");
                    cash = df.format(money);
                }else{
                    cash = "0.00";
                }
            }
        }
        return cash;
    }
    /**
     * Builds a 14-digit local timestamp in yyyyMMddHHmmss order, padding each part to two digits.
     */
    public static String getTransLocalTime() {
        Time t = new Time();
        t.setToNow();
        String year     = String.valueOf(t.year);       // 获取年份
        String month    = String.valueOf(t.month);      // 获取月份
        String date     = String.valueOf(t.monthDay);   // 获取日
        String hour     = String.valueOf(t.hour);       // 获取小时
        String minute   = String.valueOf(t.minute);     // 获取分钟
        String second   = String.valueOf(t.second);     // 获取秒
        if(!"".equals(month)&&month != null){
            // Time.month is 0-based, so it is shifted to the range 1 through 12 before padding.
            month = String.valueOf((Integer.valueOf(month)+1));
        }
        if(year.length() < 2){
            year = "0" + year;
        }
        if(month.length() < 2){
            month = "0" + month;
        }
        if(date.length() < 2){
            date = "0" + date;
        }
        if(hour.length() < 2){
            hour = "0" + hour;
        }
        if(minute.length() < 2){
            minute = "0" + minute;
        }
        if(second.length() < 2){
            second = "0" + second;
        }
        // 时间信息使用14位的时间格式进行显示
        return year+month+date+hour+minute+second;
    }

    /**
     * 银行卡号每四位加空格格式化
     * @param cardno
     * @return
     */
    public static String formatCardnoWithSpace(String cardno){
        // Splits the input into groups of four joined by two spaces, with the last group holding
        // the remainder; a 10-character input gives 1234  5678  90, and an empty string gives an
        // empty result.
        StringBuffer strbuf = new StringBuffer();
        int k = 0;
        if(cardno.length() % 4 == 0 ){
            k = cardno.length() / 4;
        }else{
            k = cardno.length() / 4 + 1;
        }
        for(int i=0; i<k; i++){
            if(k == (i+1)){
                strbuf.append(cardno.substring(i*4));
            }else{
                strbuf.append(cardno.substring(i*4,(i+1)*4)+"  ");
            }
        }
        return strbuf.toString();
    }

    public static String unformatCardno(String cardno){
        // Removes every space, which undoes the grouping done by formatCardnoWithSpace.
        String cardNo = cardno.replace(" ", "");
        return cardNo;
    }
    public static String formatCardno(String cardno){
        // Inputs of 16 or more characters keep their first 6 and last 4 characters and star the
        // rest, so a 19-character number shows 9 stars. The 31-star source limits this to 41
        // characters. Shorter or null input is returned unchanged.
        if(cardno != null&&!"".equals(cardno)&&cardno.length()>= 16){
            String midString = "*******************************".substring(0, cardno.length()-10);
            String preString = cardno.substring(0, 6);
            String lasString = cardno.substring(cardno.length()-4, cardno.length());
            cardno = preString+midString+lasString;
        }
        return cardno;
    }
    /**
     * 格式化手机号码
     */
    public static String formatPhonenoWithSpace(String phone) {
        StringBuffer str = new StringBuffer();
        if (phone != null) {
            // Spaces are stripped first, so input that is already grouped gets regrouped as
            // 3-4-rest: 12345678901 gives 123 4567 8901, and 12345 gives 123 45. Null gives an
            // empty string.
            String s = phone.replaceAll(" ", "");
            if (s.length() > 7) {
                str.append(s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7));
            } else if (s.length() > 3) {
                str.append(s.substring(0, 3) + " " + s.substring(3));
            } else if (s.length() > 0) {
                str.append(s.substring(0));
            }
        }

        return str.toString();
    }
    public static String formatPhoneno(String phoneNo) {
        // Keeps 3 characters at each end and stars the middle, so the input needs at least 6
        // characters and at most 37.
        String midString = "*******************************".substring(0, phoneNo.length()-6);
        String preString = phoneNo.substring(0, 3);
        String lasString = phoneNo.substring(phoneNo.length()-3, phoneNo.length());
        phoneNo = preString+midString+lasString;
        return phoneNo;
    }

    /**
     *
     * @param date 格式化 输入日期
     * @param flag 0 为中文日期格式   1 为横线分隔日期格式
     * @return
     */
    public static String formatDate(String date, int flag) {

        // Reformats only 8-character yyyyMMdd input: flag 1 uses dashes, flag 0 uses Chinese year,
        // month and day markers, and any other flag leaves the input as it is.
        if (date.length() == 8) {
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);

            if(flag == 1){
                date = year + "-" + month + "-" + day;
            }else if(flag == 0){
                date = year + "年" + month + "月" + day + "日";
            }

        }

        return date;
    }

    public static String formatDateAndTime(String time, int flag) {
        // Works like formatDate with a flag, but for 14-character input, with the time appended
        // after a space.
        if(time.length() == 14){
            String year = time.substring(0,4);
            String month = time.substring(4,6);
            String day = time.substring(6,8);
            String hour = time.substring(8,10);
            String minute = time.substring(10,12);
            String second = time.substring(12,14);
            if(flag == 1){
                time = year + "-" + month + "-" + day + " "
                        + hour + ":" + minute + ":" + second;
            }else if(flag == 0){
                time = year + "年" + month + "月" + day + "日" + " "
                        + hour + ":" + minute + ":" + second;
            }
        }

        return time;
    }

    /**
     * 格式化不带年份的日期时间
     * @param time
     * @return
     */
    public static String formatTimeWithoutYear(String time){
        // Reads 10 characters as month, day, hour, minute and second, so 0305093015 gives 03/05
        // 09:30:15.
        if(time.length() == 10){
            StringBuilder timeAfterFormated = new StringBuilder();
            timeAfterFormated.append(time.substring(0, 2)).append("/").append(time.substring(2, 4))
                    .append(" ").append(time.substring(4, 6)).append(":").append(time.substring(6, 8))
                    .append(":").append(time.substring(8, 10));
            time = timeAfterFormated.toString();
        }
        return time;
    }

    /**
     * 格式化显示日期
     * @param date 输入日期
     * @return
     */
    public static String formatDate(String date){
        String year=null;
        String month=null;
        String day=null;
        String hour = "";
        String minutes= "";
        String second="";
        // Input longer than 14 characters is cut to its first 14, and shorter input is returned
        // raw; the result puts two spaces between the date and the time.
        if(date.length() > 14){
            date = date.substring(0, 14);
        }else if(date.length() < 14){
            return date;
        }
        year = date.substring(0, 4);
        month = date.substring(4, 6);
        day = date.substring(6, 8);
        hour = date.substring(8,10);
        minutes = date.substring(10,12);
        second = date.substring(12,14);

        date= year + "/" + month + "/" + day + "  " + hour + ":" + minutes + ":" + second;
        return date;
    }


    public static String formateIp(String ip) {

        String validStr="."+"0123456789";
        StringBuffer sb = new StringBuffer();
        String newIP = "";
        int i = 0;
        for (i = 0; i < ip.length(); i++) {
            if (validStr.indexOf(ip.charAt(i)) >= 0) {
                sb.append(ip.charAt(i));
            }
        }
        if (sb.toString().length() == 0)
            newIP = "";
        else {
            String[] arrIp = sb.toString().split("\\.");

            for (i = 0; i < arrIp.length; i++) {

                if ((i >= 4) || (arrIp[i].equals("")))
                    break;
                if ((i > 0) && (i < 4))
                    newIP = newIP + ".";
                // Octets above 255 are cut by one digit: "300" becomes "30". An empty segment,
                // such as in "1..2", ends the address before it.
                if(Integer.parseInt(arrIp[i])>255){
                    newIP = newIP + String.format("%d", Integer.parseInt(arrIp[i])/10);
                }else{
                    newIP = newIP + arrIp[i];
                }
            }
            if (i < 4) {
                if (sb.toString().endsWith("-")) {

                    newIP = newIP + ".";
                }

            }
        }
        return newIP;
    }

    public static String formateTrainTime(String timeStr) {
        String formateStr = "";
        // Needs at least four characters: 0930 gives 09:30, and null or blank input gives an empty
        // string.
        if (timeStr != null && !timeStr.trim().equals("")) {
            formateStr = timeStr.substring(0, 2) + ":" + timeStr.substring(2, 4);
        }
        return formateStr;
    }

    public static String formateName(String name) {
        String formateStr = name;
        // Keeps the first character and stars the rest, so abc gives a**; one-character, blank or
        // null names are returned as given.
        if (name != null && !name.trim().equals("")) {
            if (name.length() >= 2) {
                formateStr = name.substring(0, 1) + getStar(name.length() - 1);
            } else {
                formateStr = name;
            }

        }
        return formateStr;
    }

    /**
     * Returns count stars, or an empty string when count is zero or negative.
     */
    public static String getStar(int count) {
        String star = "";
        for (int i = 0; i < count; i++) {
            star = star + "*";
        }
        return star;
    }

    public static String formateIDCardNo(String cardNo) {
        String formateStr = "";
        // Only 18-character numbers are masked, keeping 4 characters at each end with 10 stars
        // between; anything else, null included, is returned unchanged.
        if (cardNo != null && !cardNo.trim().equals("") && cardNo.length() == 18) {
            formateStr = cardNo.substring(0, 4) + getStar(cardNo.length() - 8) + cardNo.substring(cardNo.length() - 4, cardNo.length());

        } else {
            formateStr = cardNo;
        }
        return formateStr;
    }

}
