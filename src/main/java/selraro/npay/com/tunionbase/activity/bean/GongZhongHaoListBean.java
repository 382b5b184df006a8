/*
 * Models the official-account list. getData() gives a DataBean whose list holds one ListBean per
 * account, and each account carries its own list of ShopsBean entries for its bound shops. Every
 * level is a static nested class, so each can be built without an outer instance. Lists stay null
 * until set, and the getters hand back the stored list, not a copy.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 公众号列表（各公众号及其绑定的店铺）
 */
public class GongZhongHaoListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Walking accounts and then shops needs a null check at both levels, since either list may
         * be unset.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            private String appid;
            /**
             * appid and wxopenId are separate Strings; nothing here derives one from the other.
             */
            private String wxopenId;
            private List<ShopsBean> shops;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getWxopenId() {
                return wxopenId;
            }

            public void setWxopenId(String wxopenId) {
                this.wxopenId = wxopenId;
            }

            public List<ShopsBean> getShops() {
                return shops;
            }

            public void setShops(List<ShopsBean> shops) {
                this.shops = shops;
            }

            public static class ShopsBean {

                /**
                 * The only field, so a shop is known here by its id alone.
                 */
                private String shopId;

                public String getShopId() {
                    return shopId;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }
            }
        }
    }
}
