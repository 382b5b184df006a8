/*
 * Maps a response whose data key is a JSON array of income rows, with each row read into a
 * DataBean that keeps every value as text.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收入记录, ?r=merchant/IncomeRecord 的返回.
 */
public class MoneyRecordsOneBeanBank implements Serializable {
    /**
     * Null when data is missing; otherwise the list keeps the order of the array in the response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String indentId;
        private String indent;
        /**
         * Stored exactly as sent; this class does no mapping or validation of the value.
         */
        private String pay_method;
        private String pay_time;
        /**
         * A String like every other field here, so numeric use needs parsing, and a missing key
         * leaves it null rather than zero.
         */
        private String arrival;

        public String getIndentId() {
            return indentId;
        }

        public void setIndentId(String indentId) {
            this.indentId = indentId;
        }

        public String getIndent() {
            return indent;
        }

        public void setIndent(String indent) {
            this.indent = indent;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getArrival() {
            return arrival;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }
    }
}
