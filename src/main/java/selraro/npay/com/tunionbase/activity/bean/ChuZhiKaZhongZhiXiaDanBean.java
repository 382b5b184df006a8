/*
 * Holds one indentId string inside data. getData() stays null until it is set, so check it before
 * reading the id, which is kept as text.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 储值卡充值下单的返回结果(订单号)
 */
public class ChuZhiKaZhongZhiXiaDanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String indentId;

        public String getIndentId() {
            return indentId;
        }

        public void setIndentId(String indentId) {
            this.indentId = indentId;
        }
    }
}
