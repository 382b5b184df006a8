/*
 * Holds the queue of orders still waiting to be called. data wraps one DataBean whose total list
 * contains a CalledBean for each order. Each CalledBean keeps its id, pickup code, dine-in flag,
 * pointBar value, call count and order time as strings, so counting calls or working out waiting
 * time means parsing them first.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 叫号机待叫号列表
 */
public class JiaoHaoBean {

    /**
     * Null until setData is called; read total only after checking both data and the list for
     * null.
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
         * 全部待叫号的单
         */
        private List<CalledBean> total;

        public List<CalledBean> getTotal() {
            return total;
        }

        public void setTotal(List<CalledBean> total) {
            this.total = total;
        }

        public static class CalledBean {

            private String id;
            /**
             * 取餐号
             */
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
             * 已叫次数
             */
            private String callTimes;
            /**
             * 下单时间（秒）
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getCallTimes() {
                return callTimes;
            }

            public void setCallTimes(String callTimes) {
                this.callTimes = callTimes;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
