/*
 * Carries one entry per day that pairs a date with its count of reservations, both kept as text,
 * so a count must be parsed before arithmetic and a date matched as a string.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 每天的预约数量
 */
public class YuYueTotalBean {
    /**
     * Null until set; guard before iterating the per-day entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_date;
        private String orderCount;

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }
    }
}
