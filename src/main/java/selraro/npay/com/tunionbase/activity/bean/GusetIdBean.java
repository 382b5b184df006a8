/*
 * Wraps one generated guest id; getData().getGuestId() throws NullPointerException if data was
 * never set.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 生成的临时客户ID
 */
public class GusetIdBean {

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
