/*
 * Wraps a single String, dt, in a DataBean; splitting it into parts is left to callers.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 服务器上保存的字符串, ?r=userh/getcash 的返回 (如快捷备注标签, 以 ";" 分隔).
 */
public class ShengHebaoCunBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * dt is null until set, and calling split on a null dt throws NullPointerException, so
         * callers check it first.
         */
        private String dt;

        public String getDt() {
            return dt;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }
    }
}
