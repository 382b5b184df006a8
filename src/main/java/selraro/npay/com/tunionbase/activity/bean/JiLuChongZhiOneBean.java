/*
 * Holds one page of purchase records as a top-level list. Each entry has an id used for paging, a
 * payment method code, creation time, price and code, all as strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 营销短信充值 / 购买记录（recording/RechargeAppRecord），按 id 翻页
 */
public class JiLuChongZhiOneBean {

    /**
     * A list directly under data, unlike the detail beans that wrap a single object; it is null
     * until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Paging continues from the last entry's id. Being a string, it needs parsing before any
         * numeric ordering.
         */
        private String id;
        /**
         * 0 微信，1 支付宝
         */
        private String pay_method;
        private String create_time;
        private String price;
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
