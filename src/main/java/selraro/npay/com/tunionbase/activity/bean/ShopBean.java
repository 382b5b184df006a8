/*
 * Holds a List of DataBean shops directly at the top level, each with a shopId and a shopName
 * String. These classes are not Serializable.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 店铺列表 merchant/ShopList
 */
public class ShopBean {
    /**
     * getData returns the stored list itself, which is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String shopId;
        private String shopName;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
