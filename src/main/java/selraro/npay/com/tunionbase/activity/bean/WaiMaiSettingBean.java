/*
 * Holds the shop's takeout settings in one data object: on/off, auto-accept, fee, minimum order,
 * delivery radius, opening hours and weekdays. Every value is a String, and the plain accessors do
 * no conversion, so callers parse and format each unit themselves.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 外卖设置
 */
public class WaiMaiSettingBean {
    /**
     * Null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both switches count as on only when the value is "1". Using "1".equals(...) treats null
         * as off.
         */
        private String open; //"1" 开启外卖
        private String auto_accept; //"1" 自动接单
        /**
         * Both amounts are in fen. "500" / 100 gives 5.00 yuan, and "2000" gives 20.00.
         */
        private String distribution; //配送费(分)
        private String min_price; //起送价(分)
        /**
         * Metres as text. "3000" is 3 km.
         */
        private String max_distance; //配送距离(米)
        /**
         * Hours and minutes are packed into one number: 930 / 100 = 9 hours and 930 % 100 = 30
         * minutes. "1800" becomes 18:00.
         */
        private String begin_time; //开始时间, 如 "930" 表示 9:30
        /**
         * Uses the same packed hour-minute form as begin_time.
         */
        private String end_time;
        /**
         * The days come back exactly as stored, in whatever text form they were set.
         */
        private String day; //营业的星期, 0~6

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getAuto_accept() {
            return auto_accept;
        }

        public void setAuto_accept(String auto_accept) {
            this.auto_accept = auto_accept;
        }

        public String getDistribution() {
            return distribution;
        }

        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMax_distance() {
            return max_distance;
        }

        public void setMax_distance(String max_distance) {
            this.max_distance = max_distance;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
