/*
 * Wraps a DataBean with price and messageFee, both Strings, so any arithmetic needs parsing first.
 * These classes are not Serializable.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 购买店铺的价格(分)和短信费
 */
public class ShopMoneyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Since price is text, adding it to messageFee needs both parsed first. Plain + would
         * concatenate them instead, so "5" + "2" gives "52".
         */
        private String price;
        private String messageFee;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMessageFee() {
            return messageFee;
        }

        public void setMessageFee(String messageFee) {
            this.messageFee = messageFee;
        }
    }
}
