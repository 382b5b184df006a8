/*
 * Holds the shop's reservation settings as one nested object: the outer type only wraps a
 * DataBean, and every setting inside is a String, so callers compare flags such as "1" and parse
 * the day count and the time range themselves.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 预约设置
 */
public class YuYueSettingBean {
    /**
     * Null until setData is called, so a caller must check it before reaching into getOrder_status
     * or the other settings.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_status; //"1" 开启预约
        private String all_day; //"1" 全天可约
        /**
         * Text, not a number: parse it before comparing, e.g. "7" becomes 7 days ahead, and
         * compare against "0" to detect the unlimited case.
         */
        private String order_day; //可提前预约的天数, "0" 不限
        /**
         * Together with order_end this gives the bookable window; neither value is checked or
         * parsed in this class.
         */
        private String order_start; //可预约时段
        private String order_end;

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getAll_day() {
            return all_day;
        }

        public void setAll_day(String all_day) {
            this.all_day = all_day;
        }

        public String getOrder_day() {
            return order_day;
        }

        public void setOrder_day(String order_day) {
            this.order_day = order_day;
        }

        public String getOrder_start() {
            return order_start;
        }

        public void setOrder_start(String order_start) {
            this.order_start = order_start;
        }

        public String getOrder_end() {
            return order_end;
        }

        public void setOrder_end(String order_end) {
            this.order_end = order_end;
        }
    }
}
