/*
 * Maps the detail of one mass-send record under data: a mobile, the creation time, the message
 * title and body, and the count and cost of texts. All of these are kept as strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 群发记录详情, ?r=recording/massInfo 的返回.
 */
public class QJiLuQunFaXiangQingBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stored as sent, with no masking.
         */
        private String mobile;
        private String create_time;
        /**
         * sms_money and sms_num are both text, and this class keeps no relation between them, so
         * parse each one before any arithmetic.
         */
        private String sms_money;
        /**
         * content and content_title arrive as separate fields, so a display can show the title
         * without the body.
         */
        private String content;
        private String content_title;
        private String sms_num;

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

        public String getSms_money() {
            return sms_money;
        }

        public void setSms_money(String sms_money) {
            this.sms_money = sms_money;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent_title() {
            return content_title;
        }

        public void setContent_title(String content_title) {
            this.content_title = content_title;
        }

        public String getSms_num() {
            return sms_num;
        }

        public void setSms_num(String sms_num) {
            this.sms_num = sms_num;
        }
    }
}
