/*
 * Wraps one DataBean for the manager who is signed in: name, mobile and a flag that says whether a
 * password has been set. Setters store values as given, without checks.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 店长本人信息
 */
public class ShopownerInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String managerName;
        private String managerMobile;
        /**
         * As a primitive int, hasPwd reads 0 when it is never set, which is the same value that
         * means no password.
         */
        private int hasPwd; //0 未设置密码

        public String getManagerName() {
            return managerName;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public String getManagerMobile() {
            return managerMobile;
        }

        public void setManagerMobile(String managerMobile) {
            this.managerMobile = managerMobile;
        }

        public int getHasPwd() {
            return hasPwd;
        }

        public void setHasPwd(int hasPwd) {
            this.hasPwd = hasPwd;
        }
    }
}
