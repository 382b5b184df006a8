/*
 * Wraps a list of red packet grant rows under data. Each DataBean keeps the rg_id row key, the
 * packet type, the customer's mobile and name, the grant time and the amount, all as unconverted
 * strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 红包发放记录（recording/redRecord），按 rg_id 翻页
 */
public class JiLuHongBaoOneBean {

    /**
     * Null until setData is called; getData returns the same list reference, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String rg_id;
        /**
         * 1 支付红包，否则 WIFI 红包
         */
        private String red_type;
        /**
         * 11 位时显示手机号，否则显示 huoomname
         */
        private String mobile;
        private String huoomname;
        private String create_time;
        private String money;

        public String getRg_id() {
            return rg_id;
        }

        public void setRg_id(String rg_id) {
            this.rg_id = rg_id;
        }

        public String getRed_type() {
            return red_type;
        }

        public void setRed_type(String red_type) {
            this.red_type = red_type;
        }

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
