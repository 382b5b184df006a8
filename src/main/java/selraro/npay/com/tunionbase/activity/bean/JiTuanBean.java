/*
 * Holds a merchant's group name as one string inside a single DataBean under data.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 商户所属集团（city/OldBossShow）
 */
public class JiTuanBean {

    /**
     * Null until setData is called, so check it before calling getJituan.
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
         * 集团名称
         */
        private String jituan;

        public String getJituan() {
            return jituan;
        }

        public void setJituan(String jituan) {
            this.jituan = jituan;
        }
    }
}
