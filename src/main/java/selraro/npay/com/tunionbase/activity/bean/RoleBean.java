/*
 * Wraps a list of ShopsBean entries, each pairing an int role with a shop id and a shop name. None
 * of these classes implements Serializable, so as they stand they cannot be written with
 * ObjectOutputStream or put in a Serializable extra.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 非老板登录后查询角色和门店 merchantAdd/getshops
 */
public class RoleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ShopsBean> shops;

        public List<ShopsBean> getShops() {
            return shops;
        }

        public void setShops(List<ShopsBean> shops) {
            this.shops = shops;
        }

        public static class ShopsBean {
            /**
             * 0=店长 1=管理员 其他=员工
             */
            private int role;
            /**
             * 可能是逗号隔开的多个id, 取第一个
             */
            private String shop_id;
            /**
             * The accessors keep the underscore, as in getShop_id, so JavaBeans introspection
             * reports the property as shop_id.
             */
            private String shop_name;

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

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
