/*
 * Holds the message list response as a list of DataBean entries. Each entry carries a role code
 * and a message string that is read according to that role, plus sender, timing and takeout
 * fields, all kept as Strings. Only DataBean is Serializable; the outer wrapper is not.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表 merchant/MessageList, 单条消息(DataBean)会放进Intent传给详情页
 */
public class BFragmentBean {
    /**
     * Null until set, so a missing list and an empty list are different cases for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, which keeps entries serializable with no extra work; adding a field
     * whose type is not Serializable would make putting an entry into an Intent fail at runtime.
     */
    public static class DataBean implements Serializable {
        private String message_id;
        /**
         * 消息类型 0,4=系统 1=公告 2=实时 3,31=金额 5=充值 6=桌台 8=退款
         */
        private String role;
        /**
         * json字符串, 按role解析
         */
        private String message;
        private String cname;
        private String create_time;
        private String orderTime;
        private String md;
        private String ts_time;
        private String user_id;
        private String takeout;
        private String takeoutInfo;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        /**
         * Role values are strings, so "3" and "31" are distinct codes and must be compared as
         * text.
         */
        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getMd() {
            return md;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public String getTs_time() {
            return ts_time;
        }

        public void setTs_time(String ts_time) {
            this.ts_time = ts_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTakeout() {
            return takeout;
        }

        public void setTakeout(String takeout) {
            this.takeout = takeout;
        }

        public String getTakeoutInfo() {
            return takeoutInfo;
        }

        public void setTakeoutInfo(String takeoutInfo) {
            this.takeoutInfo = takeoutInfo;
        }
    }
}
