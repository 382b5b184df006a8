/*
 * Holds the detail of one red packet grant as a single DataBean under data. It carries the
 * customer's mobile and name, the packet type, the amount and the time as strings, with no parsing
 * or checks.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 红包发放记录详情（recording/RedRecordInfo）
 */
public class JiLuHongBaoOneXiangQingBean {

    /**
     * Null until setData is called, so chained reads through getData need a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String mobile;
        private String huoomname;
        /**
         * 1 支付红包，否则 WIFI 红包
         */
        private String red_type;
        /**
         * money is a string, so a value such as "5.00" must be parsed before it can be added to
         * other amounts.
         */
        private String money;
        private String create_time;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHuoomname() {
            return huoomname;
        }

        public void setHuoomname(String huoomname) {
            this.huoomname = huoomname;
        }

        public String getRed_type() {
            return red_type;
        }

        public void setRed_type(String red_type) {
            this.red_type = red_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
