/*
 * Carries the member number handed out before a customer is created, in the field huoomname. Both
 * the data object and the number are null until they are set.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 新增客户前取得的会员号
 */
public class AddKeHuBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String huoomname;

        public String getHuoomname() {
            return huoomname;
        }

        public void setHuoomname(String huoomname) {
            this.huoomname = huoomname;
        }
    }
}
