/*
 * Wraps a list of customer record rows under data. A row can be an order, a membership purchase or
 * a stored-value card top-up, and the int rechargeOr tells these apart. All kinds share one flat
 * set of fields, so a field not set for a given row reads as null, and every amount is a string.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 客户消费 / 充值记录（按 indent 翻页）
 */
public class JiLuKeHuBean {

    /**
     * Null until setData is called; the same list reference is returned, not a copy.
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
         * 订单ID
         */
        private String indent;
        /**
         * 0 下单，2 购买会员，其它为储值卡充值
         */
        private int rechargeOr;
        private String shop_name;
        private String create_time;
        /**
         * 余额抵用
         */
        private String diyong;
        private String actually_pay;
        /**
         * 0 微信，否则支付宝
         */
        private String pay_method;
        /**
         * 订单号
         */
        private String code;
        /**
         * 充值金额
         */
        private String price;
        /**
         * 赠送金额
         */
        private String return_price;
        /**
         * total_price sits beside price and return_price but is not computed from them. For a row
         * with price "100" and return_price "20", nothing here sets total_price to 120.
         */
        private String total_price;

        public String getIndent() {
            return indent;
        }

        public void setIndent(String indent) {
            this.indent = indent;
        }

        public int getRechargeOr() {
            return rechargeOr;
        }

        public void setRechargeOr(int rechargeOr) {
            this.rechargeOr = rechargeOr;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
