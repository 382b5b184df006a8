/*
 * Carries a list of DataBean entries, each with an int feilei_id, a string fenlei_name, an int
 * fenlei_queue and two strings, fenlei_vip and fenlei_require; the class only stores them and
 * applies no ordering or checks.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

public class StoreManagementChangeNameBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id is spelled feilei_id while its neighbours use fenlei_; the accessor names follow
         * that spelling, so anything that maps by property name must use it too.
         */
        private int feilei_id;
        private String fenlei_name;
        private int fenlei_queue;

        private String fenlei_vip;

        public String getFenlei_require() {
            return fenlei_require;
        }

        public void setFenlei_require(String fenlei_require) {
            this.fenlei_require = fenlei_require;
        }

        private String fenlei_require;

        public String getFenlei_vip() {
            return fenlei_vip;
        }

        public void setFenlei_vip(String fenlei_vip) {
            this.fenlei_vip = fenlei_vip;
        }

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
