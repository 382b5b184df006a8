/*
 * Lists membership levels: getData().getUser_vip() returns one UserVipBean per level, each holding
 * its thresholds, discount, price and member count as Strings. Amounts are in fen, so "9900" is
 * 99.00 yuan after parsing and dividing by 100. Nothing here validates or sorts the entries, and
 * the list keeps the order it was given.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 会员级别（会员卡）列表（merchant/uservip）；金额以分计
 */
public class HuiYuanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns the stored list, so changes made through it show up
         * in this bean.
         */
        private List<UserVipBean> user_vip;

        public List<UserVipBean> getUser_vip() {
            return user_vip;
        }

        public void setUser_vip(List<UserVipBean> user_vip) {
            this.user_vip = user_vip;
        }

        public static class UserVipBean {

            private String uv_id;
            /**
             * 会员级别
             */
            private String vip_level;
            /**
             * Separate from vip_level, and the class keeps neither of them unique.
             */
            private String vip_name;
            /**
             * 折扣，0~100
             */
            private String discount;
            /**
             * 累计购买金额门槛
             */
            private String leiji;
            /**
             * 单次购买金额门槛
             */
            private String danci;
            /**
             * 累计成交笔数门槛
             */
            private String bishu;
            /**
             * 固定金额购买价格
             */
            private String price;
            /**
             * 该级别会员人数
             */
            private String num;
            /**
             * Null until set, like every other field here.
             */
            private String img;

            public String getUv_id() {
                return uv_id;
            }

            public void setUv_id(String uv_id) {
                this.uv_id = uv_id;
            }

            public String getVip_level() {
                return vip_level;
            }

            public void setVip_level(String vip_level) {
                this.vip_level = vip_level;
            }

            public String getVip_name() {
                return vip_name;
            }

            public void setVip_name(String vip_name) {
                this.vip_name = vip_name;
            }

            /**
             * The bean does not enforce the 0~100 range; a value outside it passes through
             * unchanged.
             */
            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            /**
             * In fen: "50000" is 500.00 yuan. Parse before comparing thresholds, because as text
             * "9000" sorts after "50000".
             */
            public String getLeiji() {
                return leiji;
            }

            public void setLeiji(String leiji) {
                this.leiji = leiji;
            }

            public String getDanci() {
                return danci;
            }

            public void setDanci(String danci) {
                this.danci = danci;
            }

            /**
             * A count, not an amount, so it is not divided by 100.
             */
            public String getBishu() {
                return bishu;
            }

            public void setBishu(String bishu) {
                this.bishu = bishu;
            }

            /**
             * Also in fen, so "1999" is 19.99 yuan; parse with new BigDecimal to keep the exact
             * value.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Member count as text; Integer.parseInt("") throws, so an empty value needs a guard.
             */
            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
