/*
 * Carries the detail of one stored-value card top-up: shop name, member mobile and huoomname,
 * payment method, amount paid, bonus amount, creation time and code. Each is a string passed
 * through unchanged.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 储值卡充值记录详情（recording/RechargeInfo）
 */
public class JiLuChuZhiKaOneXiangQingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String shop_name;
        /**
         * No display rule is applied in this class; mobile and huoomname are both kept and
         * returned exactly as set.
         */
        private String mobile;
        private String huoomname;
        /**
         * 1 支付宝，否则微信
         */
        private String pay_method;
        private String price;
        /**
         * Bonus amount kept apart from price. Both are text, so summing them needs parsing first.
         */
        private String return_price;
        private String create_time;
        private String code;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHuoomname() {
            return huoomname;
        }

        public void setHuoomname(String huoomname) {
            this.huoomname = huoomname;
        }

        /**
         * Compare as "1".equals(getPay_method()); any other value, null included, takes the WeChat
         * side of the stated rule.
         */
        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReturn_price() {
            return return_price;
        }

        public void setReturn_price(String return_price) {
            this.return_price = return_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
