/*
 * Holds a list of shop manager entries, each a DataBean with an id, name, mobile and role, all as
 * strings. The accessors store and return references exactly as given, with no checks, so data and
 * every field stay null until set.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 店长列表
 */
public class ShopownerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String manageId;
        private String name;
        private String mobile;
        /**
         * Kept as a String, so the manager value "0" must be matched as text; the number 0 or a
         * null role will not equal it.
         */
        private String role; //"0" 店长

        public String getManageId() {
            return manageId;
        }

        public void setManageId(String manageId) {
            this.manageId = manageId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
