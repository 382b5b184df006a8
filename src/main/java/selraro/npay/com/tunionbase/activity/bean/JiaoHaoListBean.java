/*
 * Holds a page of finished call records. data wraps one DataBean whose done list holds a DoneBean
 * for each order. Each DoneBean keeps the pickup code, the dine-in and pointBar flags, the
 * operator name and mobile, and the update time as strings. Unlike the waiting-queue bean, it has
 * no id field.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 叫号记录（已完成），分页
 */
public class JiaoHaoListBean {

    /**
     * Null until setData is called, so check it before reading done.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Returned as the same list reference, and null and empty stay distinct until a caller
         * normalises them.
         */
        private List<DoneBean> done;

        public List<DoneBean> getDone() {
            return done;
        }

        public void setDone(List<DoneBean> done) {
            this.done = done;
        }

        public static class DoneBean {

            private String doCode;
            /**
             * 0 堂食，否则外带
             */
            private String isTakeout;
            /**
             * 2 为外卖
             */
            private String pointBar;
            /**
             * 操作员
             */
            private String cname;
            private String mobile;
            /**
             * 操作时间（秒）
             */
            private String updateTime;

            public String getDoCode() {
                return doCode;
            }

            public void setDoCode(String doCode) {
                this.doCode = doCode;
            }

            public String getIsTakeout() {
                return isTakeout;
            }

            public void setIsTakeout(String isTakeout) {
                this.isTakeout = isTakeout;
            }

            public String getPointBar() {
                return pointBar;
            }

            public void setPointBar(String pointBar) {
                this.pointBar = pointBar;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
