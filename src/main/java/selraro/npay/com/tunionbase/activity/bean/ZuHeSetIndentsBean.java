/*
 * Returns the sub-order ids produced by splitting a combined payment, as one comma-joined string
 * under data.indents.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 组合支付拆分出的子订单
 */
public class ZuHeSetIndentsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Split on commas to get the ids, e.g. "11,12".split(",") gives {"11", "12"}.
         */
        private String indents; //子订单 id, 逗号分隔

        public String getIndents() {
            return indents;
        }

        public void setIndents(String indents) {
            this.indents = indents;
        }
    }
}
