/*
 * Holds reservation records as a list under data. Each DataBean carries the party size, date text,
 * a start time in Unix seconds, the table, member level, guest name, sex, phone and a remark
 * string. All values are Strings stored by plain accessors, so numbers and codes must be parsed or
 * compared by callers.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 预约列表(待处理 / 已预约)
 */
public class YuYueDaiChuLiBean {
    /**
     * data is a list directly, not an object, and may be null until set.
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
         * The id is text, so compare ids with equals.
         */
        private String id;
        /**
         * Party size as text. Integer.parseInt("4") gives 4, and a null value throws.
         */
        private String come_people; //到店人数
        private String order_date; //预约日期(显示用)
        /**
         * Seconds as text. Parse as long and multiply by 1000 for milliseconds, since an int
         * overflows past about 2147483 seconds × 1000.
         */
        private String order_time_int; //预约时间戳(秒)
        private String create_date; //下单时间
        /**
         * The camelCase name pointName differs from point_name in YuYueLiShiBean, so the two
         * record types cannot share accessors.
         */
        private String pointName; //预约的桌台
        /**
         * The level is a code from "0" to "3", while vip_level_name holds the display text.
         */
        private String vip_level; //会员等级 "0"~"3"
        private String vip_level_name;
        private String username;
        /**
         * Values other than "1" and "2", including null, match neither case.
         */
        private String sex; //"1" 男 "2" 女
        private String mobile;
        /**
         * Splitting with remark.split(";") gives the separate notes. "window;quiet;" gives two
         * items, because split drops trailing empty strings.
         */
        private String remark; //备注, 分号分隔

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getOrder_time_int() {
            return order_time_int;
        }

        public void setOrder_time_int(String order_time_int) {
            this.order_time_int = order_time_int;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getVip_level_name() {
            return vip_level_name;
        }

        public void setVip_level_name(String vip_level_name) {
            this.vip_level_name = vip_level_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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
    }
}
