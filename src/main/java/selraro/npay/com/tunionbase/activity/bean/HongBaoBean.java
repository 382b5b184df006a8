/*
 * Holds the red-packet settings list: data is a list of DataBean entries, each describing one
 * packet rule with every value kept as a String. Only DataBean implements Serializable, so a
 * single entry can go through Java serialization while the outer wrapper cannot.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 红包设置列表（red/RedShow）：支付后红包、首次连WiFi红包；金额以分计
 */
public class HongBaoBean {

    /**
     * Null until set; the getter hands back the stored list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, which is Serializable, so a whole entry serializes. No
     * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
     * removing a field makes entries serialized earlier fail to read back.
     */
    public static class DataBean implements Serializable {

        private String red_id;
        /**
         * 1 为支付后红包
         */
        private String red_type;
        /**
         * 0 为关闭
         */
        private String red_open;
        /**
         * In fen, so "150" means 1.50 yuan. The minimum and maximum are separate Strings, and
         * nothing here keeps the minimum at or below the maximum.
         */
        private String money_min;
        private String money_max;
        /**
         * Start and end are Strings as well; this class does not check that the end comes after
         * the start.
         */
        private String time_start;
        private String time_end;
        /**
         * 单笔购买金额门槛，0 为无门槛
         */
        private String condition;
        /**
         * Held beside delay_time, but the class ties the two together in no way.
         */
        private String delay_type;
        /**
         * 延迟发放时间，0 为立即
         */
        private String delay_time;
        /**
         * 红包备注
         */
        private String content;

        public String getRed_id() {
            return red_id;
        }

        public void setRed_id(String red_id) {
            this.red_id = red_id;
        }

        public String getRed_type() {
            return red_type;
        }

        public void setRed_type(String red_type) {
            this.red_type = red_type;
        }

        public String getRed_open() {
            return red_open;
        }

        public void setRed_open(String red_open) {
            this.red_open = red_open;
        }

        public String getMoney_min() {
            return money_min;
        }

        public void setMoney_min(String money_min) {
            this.money_min = money_min;
        }

        public String getMoney_max() {
            return money_max;
        }

        public void setMoney_max(String money_max) {
            this.money_max = money_max;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        /**
         * "0".equals(getCondition()) tests for the no-threshold case without throwing when the
         * value is unset.
         */
        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getDelay_type() {
            return delay_type;
        }

        public void setDelay_type(String delay_type) {
            this.delay_type = delay_type;
        }

        public String getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(String delay_time) {
            this.delay_time = delay_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
