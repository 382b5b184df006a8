/*
 * Holds the home statistics response: a data object with a customer count, a tag count and a shop
 * list, where each shop carries an id, a name and a payOrder flag.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

import java.util.List;

/**
 * 首页统计 merchant/NewIndex
 */
public class AFragmentSecondBean {
    /**
     * Stays null until set, so callers must check getData() before reading counts or shops.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 客户数
         */
        private String guestBossNum;
        /**
         * 标签数
         */
        private String flagNum;
        /**
         * Null until set, like every reference field here, so iterate it only after a null check.
         */
        private List<ShoplistBean> shoplist;

        public String getGuestBossNum() {
            return guestBossNum;
        }

        public void setGuestBossNum(String guestBossNum) {
            this.guestBossNum = guestBossNum;
        }

        public String getFlagNum() {
            return flagNum;
        }

        public void setFlagNum(String flagNum) {
            this.flagNum = flagNum;
        }

        public List<ShoplistBean> getShoplist() {
            return shoplist;
        }

        public void setShoplist(List<ShoplistBean> shoplist) {
            this.shoplist = shoplist;
        }

        /**
         * Every field is a String, so payOrder has to be compared as the text "1" rather than as a
         * number.
         */
        public static class ShoplistBean {
            private String shop_id;
            private String shop_name;
            /**
             * 1=后付款
             */
            private String payOrder;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getPayOrder() {
                return payOrder;
            }

            public void setPayOrder(String payOrder) {
                this.payOrder = payOrder;
            }
        }
    }
}
