/*
 * Maps a response in which the liquidation rows sit one level down, so a reader goes through
 * getData().getLiquidation() and must check both steps for null when a key is absent.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 清算记录, ?r=merchant/QingsuanRecord 的返回. date 为 yyyyMMdd, liquidation_value 以分计.
 */
public class MoneyRecordsBankBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the response has no liquidation key, and empty when the JSON array has no
         * elements; only the empty list is safe to iterate.
         */
        private List<LiquidationBean> liquidation;

        public List<LiquidationBean> getLiquidation() {
            return liquidation;
        }

        public void setLiquidation(List<LiquidationBean> liquidation) {
            this.liquidation = liquidation;
        }

        public static class LiquidationBean implements Serializable {
            private String mch_id;
            private String date;
            /**
             * Kept as text, so display code must parse it first; for example "12345" divided by
             * 100 gives 123.45.
             */
            private String liquidation_value;

            public String getMch_id() {
                return mch_id;
            }

            public void setMch_id(String mch_id) {
                this.mch_id = mch_id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getLiquidation_value() {
                return liquidation_value;
            }

            public void setLiquidation_value(String liquidation_value) {
                this.liquidation_value = liquidation_value;
            }
        }
    }
}
