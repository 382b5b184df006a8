/*
 * Holds a shop's service-call settings, read through getData(): a countdown length and the prompt
 * text shown with it.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 店铺服务呼叫设置: 倒计时秒数和提示内容
 */
public class FuWuSettingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so an unset value stays 0 and cannot be told apart from an explicit zero.
         */
        private int countdown;
        private String service_content;

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public String getService_content() {
            return service_content;
        }

        public void setService_content(String service_content) {
            this.service_content = service_content;
        }
    }
}
