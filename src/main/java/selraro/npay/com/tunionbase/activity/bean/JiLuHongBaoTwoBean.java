/*
 * Wraps a list of red packet use rows under data. Each DataBean gives the rg_id row key, the
 * customer's mobile and name, the time and the amount, all as strings set without any check.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 红包使用记录（recording/RedUseInfo 列表），按 rg_id 翻页
 */
public class JiLuHongBaoTwoBean {

    /**
     * Null until setData is called. getData returns that same list, so a caller that changes it
     * changes the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * rg_id is a string, so ordering or comparing rows by it numerically needs it parsed
         * first.
         */
        private String rg_id;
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
