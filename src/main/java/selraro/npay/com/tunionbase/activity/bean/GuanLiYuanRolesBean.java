/*
 * Holds the rights an administrator already has, kept as one comma-separated String.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 管理员已有的权限
 */
public class GuanLiYuanRolesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 权限，逗号分隔
         */
        private String rightStr;

        /**
         * contains("1") on "12,3" returns true although no entry equals "1"; splitting and
         * comparing whole entries gives the exact match.
         */
        public String getRightStr() {
            return rightStr;
        }

        public void setRightStr(String rightStr) {
            this.rightStr = rightStr;
        }
    }
}
