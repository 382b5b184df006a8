/*
 * Holds one response whose data object carries two string flags, is_retail and payOrder. The data
 * field starts null, so check getData() for null before reading either flag.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 店铺经营方式(先付款/后付款, 是否零售), ?r=merchant/payorderquery 的返回.
 */
public class JingYingFangShiBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both flags are Strings, not booleans, so test them with equals on a literal; == compares
         * references, not text.
         */
        private String is_retail;
        private String payOrder;

        public String getIs_retail() {
            return is_retail;
        }

        public void setIs_retail(String is_retail) {
            this.is_retail = is_retail;
        }

        public String getPayOrder() {
            return payOrder;
        }

        public void setPayOrder(String payOrder) {
            this.payOrder = payOrder;
        }
    }
}
