/*
 * Holds the login result: a data object with boss and manager ids, two role values, active, cname
 * and photo, plus two string lists, saas_mch_id and shopId. Every value is a String or a list of
 * Strings. Nothing here implements Serializable, so the object can't go through Java
 * serialization. As the field comments note, some values are kept under other names after login.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 登录 user/Login, 免登录 red/LoginIdShow, 注册完成也返回这个
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 老板的用户id, 存为user_id
         */
        private String bossId;
        private String managerId;
        /**
         * 1=老板 2=店长 3,4=管理员
         */
        private String user_role;
        /**
         * 存为guoqi
         */
        private String role;
        private String active;
        private String cname;
        private String photo;
        /**
         * 存为isbank
         */
        private String oemId;
        /**
         * A list of Strings that starts null; check for null before calling size or get.
         */
        private List<String> saas_mch_id;
        /**
         * 能管理的店铺id, 为空时要先添加店铺
         */
        private List<String> shopId;

        public String getBossId() {
            return bossId;
        }

        public void setBossId(String bossId) {
            this.bossId = bossId;
        }

        public String getManagerId() {
            return managerId;
        }

        public void setManagerId(String managerId) {
            this.managerId = managerId;
        }

        public String getUser_role() {
            return user_role;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getOemId() {
            return oemId;
        }

        public void setOemId(String oemId) {
            this.oemId = oemId;
        }

        public List<String> getSaas_mch_id() {
            return saas_mch_id;
        }

        public void setSaas_mch_id(List<String> saas_mch_id) {
            this.saas_mch_id = saas_mch_id;
        }

        public List<String> getShopId() {
            return shopId;
        }

        public void setShopId(List<String> shopId) {
            this.shopId = shopId;
        }
    }
}
