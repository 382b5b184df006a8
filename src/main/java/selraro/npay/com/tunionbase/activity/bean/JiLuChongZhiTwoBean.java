/*
 * Holds one page of SMS usage records as a top-level list. Each entry pairs a sms_id paging key
 * with a type code, recipient, title, cost and creation time, all kept as strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 营销短信使用记录（recording/RechargeAppUsed），按 sms_id 翻页
 */
public class JiLuChongZhiTwoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Paging cursor: the next request continues from the last entry's sms_id, which must be
         * parsed if numeric ordering matters.
         */
        private String sms_id;
        /**
         * 红包记录ID
         */
        private String rg_id;
        /**
         * 1 消息，2 优惠券，3 会员卡，4 城市数据导出，5 支付红包，6 WIFI红包
         */
        private String sms_type;
        /**
         * 单发时为手机号
         */
        private String mobile;
        /**
         * Holds only a title; the record has no field for the message body.
         */
        private String content_title;
        private String sms_money;
        private String create_time;

        public String getSms_id() {
            return sms_id;
        }

        public void setSms_id(String sms_id) {
            this.sms_id = sms_id;
        }

        public String getRg_id() {
            return rg_id;
        }

        public void setRg_id(String rg_id) {
            this.rg_id = rg_id;
        }

        /**
         * The codes are strings, so a switch on getSms_type() matches "2" but not 2, and a null
         * value makes a String switch throw NullPointerException.
         */
        public String getSms_type() {
            return sms_type;
        }

        public void setSms_type(String sms_type) {
            this.sms_type = sms_type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getContent_title() {
            return content_title;
        }

        public void setContent_title(String content_title) {
            this.content_title = content_title;
        }

        public String getSms_money() {
            return sms_money;
        }

        public void setSms_money(String sms_money) {
            this.sms_money = sms_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
