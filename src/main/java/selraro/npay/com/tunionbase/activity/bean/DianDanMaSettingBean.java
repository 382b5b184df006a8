/*
 * Holds a DataBean of five String settings with no parsing or defaults, so any of them may be
 * null.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 扫码点单设置: 显示价格, 扫码支付, 营业时段, 自动接单("0"/"1")
 */
public class DianDanMaSettingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Flags are compared as text. A check like "1".equals(getScanPay()) is false for both "0"
         * and null, so an unset flag counts as off.
         */
        private String scanPrice;
        private String scanPay;
        /**
         * Start and end are separate strings, and nothing checks that start comes before end. A
         * period that crosses midnight must be handled by whoever reads them.
         */
        private String scanStart;
        private String scanEnd;
        private String autoConfirm;

        public String getScanPrice() {
            return scanPrice;
        }

        public void setScanPrice(String scanPrice) {
            this.scanPrice = scanPrice;
        }

        public String getScanPay() {
            return scanPay;
        }

        public void setScanPay(String scanPay) {
            this.scanPay = scanPay;
        }

        public String getScanStart() {
            return scanStart;
        }

        public void setScanStart(String scanStart) {
            this.scanStart = scanStart;
        }

        public String getScanEnd() {
            return scanEnd;
        }

        public void setScanEnd(String scanEnd) {
            this.scanEnd = scanEnd;
        }

        public String getAutoConfirm() {
            return autoConfirm;
        }

        public void setAutoConfirm(String autoConfirm) {
            this.autoConfirm = autoConfirm;
        }
    }
}
