/*
 * Wraps a list of stored-value card spending rows in one data field. Each DataBean holds a single
 * row's id, the customer's mobile and name, the time and the card deduction. Every value is kept
 * as a string exactly as set, so callers must parse it and check it for null.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 储值卡消费记录（recording/RechargeReduce），按 id 翻页
 */
public class JiLuChuZhiKaTwoBean {

    /**
     * Null until setData is called. The getter returns this same list reference, so a caller that
     * edits the list changes what this bean holds.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String mobile;
        private String huoomname;
        private String create_time;
        /**
         * 储值卡抵用金额
         */
        private String diyong;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHuoomname() {
            return huoomname;
        }

        public void setHuoomname(String huoomname) {
            this.huoomname = huoomname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDiyong() {
            return diyong;
        }

        public void setDiyong(String diyong) {
            this.diyong = diyong;
        }
    }
}
