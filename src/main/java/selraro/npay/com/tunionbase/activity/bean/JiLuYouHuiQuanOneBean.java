/*
 * Wraps a list of coupon grant rows under data. Each DataBean holds only an sms_id row key, a
 * mobile value and a time, all as strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 优惠券发放记录（recording/CouponRecord），按 sms_id 翻页
 */
public class JiLuYouHuiQuanOneBean {

    /**
     * Null until setData is called; getData returns the same list reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String sms_id;
        /**
         * "0" 为群发
         */
        private String mobile;
        private String create_time;

        public String getSms_id() {
            return sms_id;
        }

        public void setSms_id(String sms_id) {
            this.sms_id = sms_id;
        }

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
    }
}
