/*
 * Holds one page of service-call records, and the pending, in-progress and finished views all use
 * it. data is a list of flat DataBean rows, with every value kept as a String. The getters return
 * the stored list itself, so edits made through it change this bean.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 服务呼叫列表(待处理/进行中/已完成共用), 按 service_id 分页; countnum 是该状态的总数
 */
public class FuWuDaiChuLiBean {

    /**
     * Null until set, so a caller must check for null as well as for an empty list before reading
     * rows.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String service_id;
        private String point_key;
        private String zhuohao;
        private String shopName;
        private String is_read;
        /**
         * Both times are text, and as text "9" sorts after "10", so parse them before ordering
         * rows by time.
         */
        private String create_time;
        private String update_time;
        /**
         * Every row carries the same total, so a caller can read it from any one row; an empty
         * list has no row and so gives no total.
         */
        private String countnum;

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getPoint_key() {
            return point_key;
        }

        public void setPoint_key(String point_key) {
            this.point_key = point_key;
        }

        public String getZhuohao() {
            return zhuohao;
        }

        public void setZhuohao(String zhuohao) {
            this.zhuohao = zhuohao;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCountnum() {
            return countnum;
        }

        public void setCountnum(String countnum) {
            this.countnum = countnum;
        }
    }
}
