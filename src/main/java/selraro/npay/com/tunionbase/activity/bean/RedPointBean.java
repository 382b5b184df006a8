/*
 * Carries seven badge counts under data, each kept as a string. Unlike most of the beans beside
 * it, this class is not Serializable, so it cannot travel in an Intent as a Serializable extra.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 小红点数量 red/redPoint
 */
public class RedPointBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every count is a String: Integer.parseInt("3") gives 3, but a missing key leaves the field
     * null and Integer.parseInt(null) throws NumberFormatException, so check for null first.
     */
    public static class DataBean {
        /**
         * 待处理
         */
        private String pending;
        /**
         * 进行中
         */
        private String processing;
        /**
         * 服务
         */
        private String service;
        /**
         * 消息
         */
        private String xiaoxi;
        /**
         * 外卖待接单
         */
        private String takeout1;
        /**
         * 外卖待发货
         */
        private String takeout2;
        /**
         * 外卖待送达
         */
        private String takeout3;

        public String getPending() {
            return pending;
        }

        public void setPending(String pending) {
            this.pending = pending;
        }

        public String getProcessing() {
            return processing;
        }

        public void setProcessing(String processing) {
            this.processing = processing;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getXiaoxi() {
            return xiaoxi;
        }

        public void setXiaoxi(String xiaoxi) {
            this.xiaoxi = xiaoxi;
        }

        /**
         * The three takeout counts are independent fields and this class keeps no combined total,
         * so any sum is computed by the reader; for example, "2", "1" and "0" parse and add to 3.
         */
        public String getTakeout1() {
            return takeout1;
        }

        public void setTakeout1(String takeout1) {
            this.takeout1 = takeout1;
        }

        public String getTakeout2() {
            return takeout2;
        }

        public void setTakeout2(String takeout2) {
            this.takeout2 = takeout2;
        }

        public String getTakeout3() {
            return takeout3;
        }

        public void setTakeout3(String takeout3) {
            this.takeout3 = takeout3;
        }
    }
}
