/*
 * Holds a list of coupons. Unlike the other wrappers, data is a list directly rather than an
 * object with a list. Each DataBean is Serializable and carries the amount rules, validity window,
 * shop scope, claim limits and a local selection flag. Every rule value is text, so callers parse
 * numbers and split id lists themselves.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 */
public class YouHuiQuanBean {
    /**
     * The getter returns the list itself, with no copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一张优惠券; 群发时放进 QunFaBean 一起传递
     */
    public static class DataBean implements Serializable {
        private String bc_id;
        private String coupon_name;
        /**
         * Check null, empty and "0" before reading this as a rate, since any of the three means
         * the amount-off type.
         */
        private String discount; //折扣, 空或 "0" 为满减券
        /**
         * With condition_money "100" and offset_amount "20", an order of 100 or more gets 20 off.
         * Both values need parsing first.
         */
        private String offset_amount; //减免金额
        private String condition_money; //满多少可用
        private String menu_ids; //适用菜品 id, 逗号分隔
        private String start_time;
        private String end_time;
        /**
         * Test for "-1" before splitting on commas. "3,7".split(",") gives the two ids "3" and
         * "7".
         */
        private String shop_ids; //适用店铺 id, 逗号分隔, "-1" 为全部
        private String shop_names;
        private String new_customer; //"1" 仅限新客
        /**
         * Test for "0" before comparing claims against this limit.
         */
        private String max_take_num; //每人限领次数, "0" 不限
        /**
         * Remaining stock is total_num minus take_num. For example, 100 - 37 = 63.
         */
        private String take_num; //已领取
        private String total_num;
        private String needInfo; //"1" 领取需填写信息
        /**
         * Starts false and is not part of the coupon's own data.
         */
        private boolean clicked; //列表中是否选中(本地状态)

        public String getBc_id() {
            return bc_id;
        }

        public void setBc_id(String bc_id) {
            this.bc_id = bc_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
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

        public String getMenu_ids() {
            return menu_ids;
        }

        public void setMenu_ids(String menu_ids) {
            this.menu_ids = menu_ids;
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

        public String getShop_ids() {
            return shop_ids;
        }

        public void setShop_ids(String shop_ids) {
            this.shop_ids = shop_ids;
        }

        public String getShop_names() {
            return shop_names;
        }

        public void setShop_names(String shop_names) {
            this.shop_names = shop_names;
        }

        public String getNew_customer() {
            return new_customer;
        }

        public void setNew_customer(String new_customer) {
            this.new_customer = new_customer;
        }

        public String getMax_take_num() {
            return max_take_num;
        }

        public void setMax_take_num(String max_take_num) {
            this.max_take_num = max_take_num;
        }

        public String getTake_num() {
            return take_num;
        }

        public void setTake_num(String take_num) {
            this.take_num = take_num;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getNeedInfo() {
            return needInfo;
        }

        public void setNeedInfo(String needInfo) {
            this.needInfo = needInfo;
        }

        public boolean getClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }
    }
}
