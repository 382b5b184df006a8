/*
 * Holds one DataBean whose ten fields are all Strings kept as set, with no parsing or validation.
 * is_takeout and peopleNum stay text, so callers must convert them before using them as a flag or
 * a number.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 结账下单(miniapps/DoPay)的返回: 订单号, 订单编号, 确认码, 桌号及打印小票要用的信息
 */
public class DoPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * menuOrderId, code and doCode are three separate values. None is derived from another
         * here, so each must be read from its own getter.
         */
        private String menuOrderId;
        private String code;
        private String doCode;
        private String zhuohao;
        private String remark;
        private String haopai;
        /**
         * Compared as text, so a null is_takeout must be handled explicitly rather than falling
         * back to a boolean default.
         */
        private String is_takeout;
        private String guestName;
        private String after;
        /**
         * Integer.parseInt on this value throws NumberFormatException for null or non-numeric
         * text, so callers need a guard before treating it as a count.
         */
        private String peopleNum;

        public String getMenuOrderId() {
            return menuOrderId;
        }

        public void setMenuOrderId(String menuOrderId) {
            this.menuOrderId = menuOrderId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDoCode() {
            return doCode;
        }

        public void setDoCode(String doCode) {
            this.doCode = doCode;
        }

        public String getZhuohao() {
            return zhuohao;
        }

        public void setZhuohao(String zhuohao) {
            this.zhuohao = zhuohao;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHaopai() {
            return haopai;
        }

        public void setHaopai(String haopai) {
            this.haopai = haopai;
        }

        public String getIs_takeout() {
            return is_takeout;
        }

        public void setIs_takeout(String is_takeout) {
            this.is_takeout = is_takeout;
        }

        public String getGuestName() {
            return guestName;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public String getAfter() {
            return after;
        }

        public void setAfter(String after) {
            this.after = after;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }
    }
}
