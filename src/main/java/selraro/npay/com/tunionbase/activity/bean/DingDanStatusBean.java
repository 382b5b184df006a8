/*
 * Holds one trade_state string inside DataBean. Callers compare it to values such as SUCCESS, and
 * a null data or a null state means no status was set.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 微信支付订单查询结果, trade_state 为 SUCCESS / USERPAYING / ...
 */
public class DingDanStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String trade_state;

        public String getTrade_state() {
            return trade_state;
        }

        public void setTrade_state(String trade_state) {
            this.trade_state = trade_state;
        }
    }
}
