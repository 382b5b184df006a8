/*
 * Wraps the manageId returned after an administrator is added in one data object. getData() stays
 * null until it is set, so check it before reading the id.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 新增管理员的返回结果
 */
public class AddGuanLiYuanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String manageId;

        public String getManageId() {
            return manageId;
        }

        public void setManageId(String manageId) {
            this.manageId = manageId;
        }
    }
}
