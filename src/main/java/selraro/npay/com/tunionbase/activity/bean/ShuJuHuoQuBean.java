/*
 * Holds the data collection setting that says whether customer mobile numbers are gathered, kept
 * as a single get_mobile string.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 数据获取设置(是否获取顾客手机号)
 */
public class ShuJuHuoQuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as text, so the off value "0" must be matched as a string, not as a number.
         */
        private String get_mobile; //"0" 关闭

        public String getGet_mobile() {
            return get_mobile;
        }

        public void setGet_mobile(String get_mobile) {
            this.get_mobile = get_mobile;
        }
    }
}
