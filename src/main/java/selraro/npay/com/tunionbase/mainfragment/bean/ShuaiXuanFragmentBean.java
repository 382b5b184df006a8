/*
 * Holds the customer filter options response: one data object with three lists. Tags come as id
 * and name pairs, member levels as vip_level and vip_name pairs, and shops as id and name pairs.
 * Every id and level is a String, so a chosen filter is matched by string equality.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

import java.util.List;

/**
 * 客户筛选条件: 标签、会员等级、店铺
 */
public class ShuaiXuanFragmentBean {
    /**
     * Null until set, and each of the three lists inside it can also be null on its own.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<FlaglistBean> flaglist;
        private List<ViplistBean> viplist;
        private List<ShoplistBean> shoplist;

        public List<FlaglistBean> getFlaglist() {
            return flaglist;
        }

        public void setFlaglist(List<FlaglistBean> flaglist) {
            this.flaglist = flaglist;
        }

        public List<ViplistBean> getViplist() {
            return viplist;
        }

        public void setViplist(List<ViplistBean> viplist) {
            this.viplist = viplist;
        }

        public List<ShoplistBean> getShoplist() {
            return shoplist;
        }

        public void setShoplist(List<ShoplistBean> shoplist) {
            this.shoplist = shoplist;
        }

        /**
         * 标签
         */
        public static class FlaglistBean {
            private String flag_id;
            private String flag_name;

            public String getFlag_id() {
                return flag_id;
            }

            public void setFlag_id(String flag_id) {
                this.flag_id = flag_id;
            }

            public String getFlag_name() {
                return flag_name;
            }

            public void setFlag_name(String flag_name) {
                this.flag_name = flag_name;
            }
        }

        /**
         * 会员等级
         */
        public static class ViplistBean {
            /**
             * vip_level is a String, so ordering levels needs a parse; sorted as plain strings,
             * "10" would come before "2".
             */
            private String vip_level;
            private String vip_name;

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
        }

        /**
         * A separate class from AFragmentSecondBean.DataBean.ShoplistBean: it has no payOrder, and
         * the two types cannot be assigned to each other even though shop_id and shop_name match.
         */
        public static class ShoplistBean {
            private String shop_id;
            private String shop_name;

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
        }
    }
}
