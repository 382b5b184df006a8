/*
 * Carries a logged-in member's account state: identity, stored-value balance, points, level, a
 * discount rule, and lists of coupons and red envelopes. Every class in the tree implements
 * Serializable, so the whole object graph can be written as one unit. A nested type without the
 * interface would make serializing the root throw NotSerializableException. No class declares
 * serialVersionUID, so the runtime derives one from each class's shape. Adding, removing or
 * retyping a field therefore changes it, and reading data written under the earlier shape fails
 * with InvalidClassException.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员登录信息（miniapps/loginPad）：余额、积分、会员折扣、可用优惠券与红包；随 Intent 在收银各页之间传递
 */
public class HuiYuanLoginBean implements Serializable {

    /**
     * Stays null until setData is called, so callers of getData need a null check before reading
     * member fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Kept as a string with no format check; the getter returns whatever was last set.
         */
        private String guestId;
        private String mobile;
        /**
         * "0" 为已是会员，否则需提示注册
         */
        private String needBullet;
        /**
         * 储值卡余额（元）
         */
        private String balance;
        /**
         * 积分
         */
        private String score;
        /**
         * 会员级别
         */
        private String vipLevel;
        /**
         * The member discount rule object, distinct from the string field also named discount
         * inside CouponBean.
         */
        private DiscountBean discount;
        /**
         * setCoupon keeps the caller's list and getCoupon returns that same reference, so edits
         * made through either side show up in this object.
         */
        private List<CouponBean> coupon;
        /**
         * Handled the same way as coupon: the list passed to setRed_envelope is stored and
         * returned directly, with no copy.
         */
        private List<RedEnvelopeBean> red_envelope;

        public String getGuestId() {
            return guestId;
        }

        public void setGuestId(String guestId) {
            this.guestId = guestId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * May be null until set; writing "0".equals(getNeedBullet()) treats null as not a member
         * instead of throwing NullPointerException.
         */
        public String getNeedBullet() {
            return needBullet;
        }

        public void setNeedBullet(String needBullet) {
            this.needBullet = needBullet;
        }

        /**
         * Returns the balance as unparsed text. Arithmetic needs Double.parseDouble or BigDecimal
         * first, and both throw NumberFormatException on empty or non-numeric text.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public DiscountBean getDiscount() {
            return discount;
        }

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public List<RedEnvelopeBean> getRed_envelope() {
            return red_envelope;
        }

        public void setRed_envelope(List<RedEnvelopeBean> red_envelope) {
            this.red_envelope = red_envelope;
        }

        /**
         * With a rate of 9.5, a 100 yuan bill becomes 100 × 9.5 / 10 = 95 yuan. The primitive
         * double defaults to 0.0 rather than null, so this field alone cannot tell an unset rate
         * from an explicit zero.
         */
        public static class DiscountBean implements Serializable {

            /**
             * 会员折扣，如 9.5 即九五折
             */
            private double discount;
            /**
             * 会员级别名称
             */
            private String vip_user;

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public String getVip_user() {
                return vip_user;
            }

            public void setVip_user(String vip_user) {
                this.vip_user = vip_user;
            }
        }

        /**
         * One coupon held by the member: youhui_id and guest_coupon_id identify it, type is a
         * code, and condition and offset_amount are doubles. The rest are strings: discount,
         * shiyong, shopStr, menuIds, and validity kept both as formatted times and as timestamps.
         */
        public static class CouponBean implements Serializable {

            private String youhui_id;
            private String guest_coupon_id;
            private String coupon_name;
            /**
             * 优惠券类型
             */
            private int type;
            /**
             * Unlike condition and offset_amount, discount is a string, so it is null when unset
             * rather than 0.
             */
            private String discount;
            /**
             * 使用门槛
             */
            private double condition;
            /**
             * 抵用金额
             */
            private double offset_amount;
            private String shiyong;
            private String shopStr;
            /**
             * 可用商品ID
             */
            private String menuIds;
            /**
             * Validity is held twice, as start_time/end_time and as start_timestamp/end_timestamp.
             * These are independent strings, and nothing here checks that they agree.
             */
            private String start_time;
            private String end_time;
            private String start_timestamp;
            private String end_timestamp;

            public String getYouhui_id() {
                return youhui_id;
            }

            public void setYouhui_id(String youhui_id) {
                this.youhui_id = youhui_id;
            }

            public String getGuest_coupon_id() {
                return guest_coupon_id;
            }

            public void setGuest_coupon_id(String guest_coupon_id) {
                this.guest_coupon_id = guest_coupon_id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public double getCondition() {
                return condition;
            }

            public void setCondition(double condition) {
                this.condition = condition;
            }

            public double getOffset_amount() {
                return offset_amount;
            }

            public void setOffset_amount(double offset_amount) {
                this.offset_amount = offset_amount;
            }

            public String getShiyong() {
                return shiyong;
            }

            public void setShiyong(String shiyong) {
                this.shiyong = shiyong;
            }

            public String getShopStr() {
                return shopStr;
            }

            public void setShopStr(String shopStr) {
                this.shopStr = shopStr;
            }

            /**
             * Returns the ids as one string; no splitting happens here, so the separator format is
             * left to the caller.
             */
            public String getMenuIds() {
                return menuIds;
            }

            public void setMenuIds(String menuIds) {
                this.menuIds = menuIds;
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

            public String getStart_timestamp() {
                return start_timestamp;
            }

            public void setStart_timestamp(String start_timestamp) {
                this.start_timestamp = start_timestamp;
            }

            public String getEnd_timestamp() {
                return end_timestamp;
            }

            public void setEnd_timestamp(String end_timestamp) {
                this.end_timestamp = end_timestamp;
            }
        }

        /**
         * One red envelope: the owning red_guest_id, a type code, the amount red_money as a
         * double, and validity as start and end timestamp strings.
         */
        public static class RedEnvelopeBean implements Serializable {

            private String red_guest_id;
            /**
             * 红包类型
             */
            private int type;
            /**
             * A primitive double, so an unset amount reads 0.0. Double arithmetic leaves binary
             * residue, for example 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double red_money;
            /**
             * The timestamps are strings, so comparing them with the current time needs
             * Long.parseLong first. String comparison orders by characters, not by value: "999"
             * sorts after "1000".
             */
            private String red_start_timestamp;
            private String red_end_timestamp;

            public String getRed_guest_id() {
                return red_guest_id;
            }

            public void setRed_guest_id(String red_guest_id) {
                this.red_guest_id = red_guest_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getRed_money() {
                return red_money;
            }

            public void setRed_money(double red_money) {
                this.red_money = red_money;
            }

            public String getRed_start_timestamp() {
                return red_start_timestamp;
            }

            public void setRed_start_timestamp(String red_start_timestamp) {
                this.red_start_timestamp = red_start_timestamp;
            }

            public String getRed_end_timestamp() {
                return red_end_timestamp;
            }

            public void setRed_end_timestamp(String red_end_timestamp) {
                this.red_end_timestamp = red_end_timestamp;
            }
        }
    }
}
