/*
 * Holds one administrator's details as Strings reached through getData(): id, role, name, phone
 * and the shops this administrator may view.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 管理员详情
 */
public class GuanLiYuanInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String, so compare ids with equals rather than ==.
         */
        private String id;
        /**
         * 员工类型
         */
        private String roleName;
        /**
         * 姓名
         */
        private String cname;
        /**
         * A String keeps a leading zero or plus sign that a numeric type would drop.
         */
        private String mobile;
        /**
         * 可查看的店铺ID，逗号分隔
         */
        private String shopId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Splitting "3,7" on commas gives "3" and "7"; an empty string yields one empty entry, and
         * an unset value is null.
         */
        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
