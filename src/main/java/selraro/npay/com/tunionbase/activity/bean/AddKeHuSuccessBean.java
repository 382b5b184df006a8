/*
 * Wraps the guestId returned after a customer is added in one data object. Check getData() for
 * null before calling getGuestId().
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 新增客户成功的返回结果
 */
public class AddKeHuSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String guestId;

        public String getGuestId() {
            return guestId;
        }

        public void setGuestId(String guestId) {
            this.guestId = guestId;
        }
    }
}
