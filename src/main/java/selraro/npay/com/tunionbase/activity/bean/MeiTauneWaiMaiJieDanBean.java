/*
 * Wraps a single string setting, autoConfirm, under data. The data field starts null, so check it
 * before reading the setting.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 美团接单设置, ?r=meituan/confirmquery 的返回. autoConfirm "0" 为手动接单.
 */
public class MeiTauneWaiMaiJieDanBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Compare with "0".equals(autoConfirm), because == tests identity; a null value then
         * counts as not "0".
         */
        private String autoConfirm;

        public String getAutoConfirm() {
            return autoConfirm;
        }

        public void setAutoConfirm(String autoConfirm) {
            this.autoConfirm = autoConfirm;
        }
    }
}
