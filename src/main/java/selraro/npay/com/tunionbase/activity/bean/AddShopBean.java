/*
 * Holds the reply from adding a shop: the new shopId and the needpay flag, both Strings inside one
 * data object. Compare needpay as text, for example "1".equals(getNeedpay()), because it is never
 * parsed and may be null.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 添加店铺 merchant/ShopAddV0503
 */
public class AddShopBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The new shop's id, kept as text with no parsing or checks.
         */
        private String shopId;
        /**
         * 1=需要付费开通
         */
        private String needpay;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getNeedpay() {
            return needpay;
        }

        public void setNeedpay(String needpay) {
            this.needpay = needpay;
        }
    }
}
