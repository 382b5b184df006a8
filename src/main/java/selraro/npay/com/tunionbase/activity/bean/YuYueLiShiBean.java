/*
 * Holds past reservations as a list under data. Each DataBean records the booking itself plus how
 * it was handled: a status code, seating table, handler name, handler phone ending, handling time
 * and rejection reason. All values are text with plain accessors, and fields like point_name or
 * reason only apply to some status codes.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 历史预约列表
 */
public class YuYueLiShiBean {
    /**
     * The list is returned by reference and may be null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String come_people;
        private String order_date;
        private String create_date;
        private String username;
        /**
         * A back-office booking needs both checks together: "9999".equals(mobile) and an empty
         * username. Either check alone is not enough.
         */
        private String mobile; //"9999" 且无姓名为后台预约
        private String remark;
        /**
         * A status code kept as text, so compare it with equals. For example, "4".equals(status)
         * selects seated records.
         */
        private String status; //0: 已取消, 1:待处理, 2:已拒绝, 3:确定预约, 4:已入座
        /**
         * Only filled for seated records, so expect null otherwise.
         */
        private String point_name; //入座的桌台
        private String update_username; //处理人
        /**
         * Holds only the ending digits, not a full phone number.
         */
        private String update_mobile_end; //处理人手机尾号
        private String update_date;
        /**
         * Only applies when status is "2".
         */
        private String reason; //拒绝原因

        public String getCome_people() {
            return come_people;
        }

        public void setCome_people(String come_people) {
            this.come_people = come_people;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPoint_name() {
            return point_name;
        }

        public void setPoint_name(String point_name) {
            this.point_name = point_name;
        }

        public String getUpdate_username() {
            return update_username;
        }

        public void setUpdate_username(String update_username) {
            this.update_username = update_username;
        }

        public String getUpdate_mobile_end() {
            return update_mobile_end;
        }

        public void setUpdate_mobile_end(String update_mobile_end) {
            this.update_mobile_end = update_mobile_end;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
