/*
 * Lists administrators: getData().getUsers() returns the UsersBean rows, each holding an id, role
 * name, name and phone. The rows lack the shop list that GuanLiYuanInfoBean carries, so the shops
 * an administrator may view are not known from this list alone.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 管理员列表
 */
public class GuanLiYuanListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns the stored list itself, so sorting or removing
         * through it changes this bean.
         */
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public static class UsersBean {

            /**
             * Strings, so ids match only through equals, and "02" differs from "2".
             */
            private String id;
            private String roleName;
            private String cname;
            private String mobile;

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
        }
    }
}
