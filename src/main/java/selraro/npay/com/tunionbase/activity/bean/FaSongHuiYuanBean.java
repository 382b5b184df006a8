/*
 * Holds the cost preview returned before a membership-card text message is sent. Callers reach it
 * through getData() and then the inner DataBean's getters, and the class computes nothing itself.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 发送会员卡短信前的费用信息: 本次费用, 剩余余额, 签名和短信模板
 */
public class FaSongHuiYuanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A double, so an unset price stays 0.0 and cannot be told apart from a real zero charge;
         * values such as 0.1 are held only approximately, so format before display.
         */
        private double price;
        /**
         * Kept as a String while price is a double, so comparing the two needs a parse of rest
         * first.
         */
        private String rest;
        private String yanqiantitle;
        private String msg;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getRest() {
            return rest;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        public String getYanqiantitle() {
            return yanqiantitle;
        }

        public void setYanqiantitle(String yanqiantitle) {
            this.yanqiantitle = yanqiantitle;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
