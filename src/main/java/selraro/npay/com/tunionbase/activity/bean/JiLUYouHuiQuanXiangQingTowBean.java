/*
 * Carries the detail of one order in which a coupon was used. It holds shop and customer, total
 * price, the threshold and deduction applied, payment method and balance deduction. It also holds
 * the amount actually paid and receipt fields such as creation time, code, zhuohao, remark,
 * do_code and discount. Every field is a string set and returned unchanged, so any arithmetic
 * between the amounts happens outside this class.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 优惠券使用记录详情（recording/CouponUseInfo）
 */
public class JiLUYouHuiQuanXiangQingTowBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String shop_name;
        private String mobile;
        private String huoomname;
        /**
         * Total before deductions, as text; nothing here checks it against youhui, diyong or
         * actually_pay.
         */
        private String total_price;
        /**
         * 满
         */
        private String man;
        /**
         * 减
         */
        private String youhui;
        /**
         * 1 支付宝，否则微信
         */
        private String pay_method;
        /**
         * 余额抵用
         */
        private String diyong;
        /**
         * Amount actually paid, as text. Parse it before comparing, since string comparison puts
         * "9.00" after "10.00".
         */
        private String actually_pay;
        private String create_time;
        private String code;
        private String zhuohao;
        private String remark;
        private String do_code;
        /**
         * Kept as a string here, whereas the member login data holds its discount rate as a
         * double.
         */
        private String discount;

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

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getMan() {
            return man;
        }

        public void setMan(String man) {
            this.man = man;
        }

        public String getYouhui() {
            return youhui;
        }

        public void setYouhui(String youhui) {
            this.youhui = youhui;
        }

        /**
         * Any value other than "1", including null or an empty string, falls on the WeChat side of
         * the stated rule, so a missing value reads as WeChat.
         */
        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getDiyong() {
            return diyong;
        }

        public void setDiyong(String diyong) {
            this.diyong = diyong;
        }

        public String getActually_pay() {
            return actually_pay;
        }

        public void setActually_pay(String actually_pay) {
            this.actually_pay = actually_pay;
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

        public String getZhuohao() {
            return zhuohao;
        }

        public void setZhuohao(String zhuohao) {
            this.zhuohao = zhuohao;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDo_code() {
            return do_code;
        }

        public void setDo_code(String do_code) {
            this.do_code = do_code;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
