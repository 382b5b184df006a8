/*
 * Carries the detail of one coupon issuing record as plain strings: recipient mobile, creation
 * time, recipient count and SMS cost, the coupon's deduction and threshold, and its validity
 * window. Nothing is converted here; times stay as strings counting seconds, and amounts stay as
 * text.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 优惠券发放记录详情（recording/couponInfo）；时间为秒
 */
public class JiLUYouHuiQuanXiangQingOneBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * "0" 为无手机号
         */
        private String mobile;
        /**
         * Counts seconds, not milliseconds, so multiply by 1000 before building a java.util.Date:
         * a value of 1 becomes 1000 ms.
         */
        private String create_time;
        /**
         * 发放人数
         */
        private String sms_num;
        /**
         * 短信费用
         */
        private String sms_money;
        /**
         * 抵用金额
         */
        private String offset_amount;
        /**
         * 使用门槛
         */
        private String condition_money;
        /**
         * "0" 且 end_time 为 "4294967295" 即长期有效
         */
        private String start_time;
        /**
         * Read together with start_time for the long-term case. 4294967295 exceeds
         * Integer.MAX_VALUE, so Integer.parseInt throws on it; compare it as a string or parse it
         * with Long.parseLong.
         */
        private String end_time;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSms_num() {
            return sms_num;
        }

        public void setSms_num(String sms_num) {
            this.sms_num = sms_num;
        }

        public String getSms_money() {
            return sms_money;
        }

        public void setSms_money(String sms_money) {
            this.sms_money = sms_money;
        }

        public String getOffset_amount() {
            return offset_amount;
        }

        public void setOffset_amount(String offset_amount) {
            this.offset_amount = offset_amount;
        }

        public String getCondition_money() {
            return condition_money;
        }

        public void setCondition_money(String condition_money) {
            this.condition_money = condition_money;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
