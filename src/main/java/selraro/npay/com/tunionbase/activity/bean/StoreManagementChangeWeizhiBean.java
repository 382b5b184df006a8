/*
 * Has the same fields as StoreManagementChangeNameBean.DataBean, except that its string field is
 * fenlei_required rather than fenlei_require; entries are stored exactly as given, with no checks.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

public class StoreManagementChangeWeizhiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String fenlei_required;

        public String getFenlei_vip() {
            return fenlei_vip;
        }

        public void setFenlei_vip(String fenlei_vip) {
            this.fenlei_vip = fenlei_vip;
        }

        private String fenlei_vip;

        public String getFenlei_required() {
            return fenlei_required;
        }

        public void setFenlei_required(String fenlei_required) {
            this.fenlei_required = fenlei_required;
        }

        /**
         * feilei_id and fenlei_queue are ints here, while StoreManagementServiceBean.DataBean
         * keeps its id and queue as strings, so moving values between the two needs parsing or
         * conversion.
         */
        private int feilei_id;
        private String fenlei_name;
        private int fenlei_queue;

        public int getFeilei_id() {
            return feilei_id;
        }

        public void setFeilei_id(int feilei_id) {
            this.feilei_id = feilei_id;
        }

        public String getFenlei_name() {
            return fenlei_name;
        }

        public void setFenlei_name(String fenlei_name) {
            this.fenlei_name = fenlei_name;
        }

        public int getFenlei_queue() {
            return fenlei_queue;
        }

        public void setFenlei_queue(int fenlei_queue) {
            this.fenlei_queue = fenlei_queue;
        }
    }
}
