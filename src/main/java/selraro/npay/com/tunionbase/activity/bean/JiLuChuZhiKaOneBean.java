/*
 * Holds one page of stored-value card top-up records as a top-level list. Each entry has the
 * recharge_id paging key, mobile or huoomname for display, creation time, the amount paid and the
 * bonus amount, all as strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 储值卡充值记录（recording/RechargeRecord），按 recharge_id 翻页
 */
public class JiLuChuZhiKaOneBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Paging key; the next request continues from the last entry's recharge_id.
         */
        private String recharge_id;
        /**
         * 11 位时显示手机号，否则显示 huoomname
         */
        private String mobile;
        private String huoomname;
        private String create_time;
        /**
         * 充值金额
         */
        private String price;
        /**
         * 赠送金额
         */
        private String return_price;

        public String getRecharge_id() {
            return recharge_id;
        }

        public void setRecharge_id(String recharge_id) {
            this.recharge_id = recharge_id;
        }

        /**
         * Under the display rule, an 11-character value shows as the mobile, and any other length
         * falls back to huoomname. A null value needs a check before calling length().
         */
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

        /**
         * Kept apart from price. With price "100" and return_price "20", adding them needs parsing
         * first, since "100" + "20" concatenates to "10020".
         */
        public String getReturn_price() {
            return return_price;
        }

        public void setReturn_price(String return_price) {
            this.return_price = return_price;
        }
    }
}
