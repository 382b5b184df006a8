/*
 * Carries one customer record: profile strings, totals, vipName, remark, and two lists of small
 * beans, FlagIdsBean and ShopIdsBean, that each hold only a name. Every scalar is a String, so
 * callers parse totals and balances themselves, and a null means nothing was set. The lists are
 * returned by reference, and joining names for display, such as putting two tags on one line, is
 * done outside this class.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 客户详情: 基本资料, 消费统计, 标签和所属店铺
 */
public class CoumsterDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * huoomName is a separate field from name; both are kept as they arrive, and neither is
         * derived from the other.
         */
        private String huoomName;
        private String name;
        /**
         * Free text; turning it into a label is left to the caller, and null must be handled.
         */
        private String sex;
        /**
         * Raw text with no date parsing, so its format is whatever was set.
         */
        private String birthday;
        private String mobile;
        /**
         * total_consumer and total_times are independent Strings; a ratio of the two needs both
         * parsed, for example "300" and "4" give 75, and a "0" divisor must be checked first.
         */
        private String total_consumer;
        private String total_times;
        /**
         * balance, coupon and score come as text; new BigDecimal(balance) throws
         * NumberFormatException on an empty string, so test the value before converting it.
         */
        private String balance;
        private String coupon;
        private String score;
        /**
         * first_consumer and update_consumer are raw text; comparing them as times requires
         * parsing both in one known format.
         */
        private String first_consumer;
        private String update_consumer;
        /**
         * vipName is display text only; no level or rank is derived from it here.
         */
        private String vipName;
        private String remark;
        /**
         * Each element carries only flag_name and no id, so this list cannot match tags back to
         * BianQianBean entries by id.
         */
        private List<FlagIdsBean> flag_ids;
        /**
         * Each shop element holds only shop_name, so this list identifies the customer's shops by
         * name alone.
         */
        private List<ShopIdsBean> shop_ids;

        public String getHuoomName() {
            return huoomName;
        }

        public void setHuoomName(String huoomName) {
            this.huoomName = huoomName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTotal_consumer() {
            return total_consumer;
        }

        public void setTotal_consumer(String total_consumer) {
            this.total_consumer = total_consumer;
        }

        public String getTotal_times() {
            return total_times;
        }

        public void setTotal_times(String total_times) {
            this.total_times = total_times;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getFirst_consumer() {
            return first_consumer;
        }

        public void setFirst_consumer(String first_consumer) {
            this.first_consumer = first_consumer;
        }

        public String getUpdate_consumer() {
            return update_consumer;
        }

        public void setUpdate_consumer(String update_consumer) {
            this.update_consumer = update_consumer;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<FlagIdsBean> getFlag_ids() {
            return flag_ids;
        }

        public void setFlag_ids(List<FlagIdsBean> flag_ids) {
            this.flag_ids = flag_ids;
        }

        public List<ShopIdsBean> getShop_ids() {
            return shop_ids;
        }

        public void setShop_ids(List<ShopIdsBean> shop_ids) {
            this.shop_ids = shop_ids;
        }

        public static class FlagIdsBean {

            private String flag_name;

            public String getFlag_name() {
                return flag_name;
            }

            public void setFlag_name(String flag_name) {
                this.flag_name = flag_name;
            }
        }

        public static class ShopIdsBean {

            private String shop_name;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }
        }
    }
}
