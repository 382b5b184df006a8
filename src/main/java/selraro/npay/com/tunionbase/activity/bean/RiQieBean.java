/*
 * Wraps one String, dailyCut, inside a DataBean. getData is null until set, so callers check it
 * before reaching dailyCut.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 日切时间, ?r=merchant/dailycutquery 的返回.
 */
public class RiQieBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as text, so any time arithmetic needs parsing first.
         */
        private String dailyCut;

        public String getDailyCut() {
            return dailyCut;
        }

        public void setDailyCut(String dailyCut) {
            this.dailyCut = dailyCut;
        }
    }
}
