/*
 * Nests tables under data.points, each with a key, a name, a bookable flag, a size code and the
 * reservations already on it that day. A caller walks points and then each point's orders to find
 * taken times. Every value is text, so the flag, the size code and the timestamps are compared or
 * parsed by the caller.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 可预约的桌台及当天已有的预约
 */
public class YuYueZhuoTaiListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setPoints is called, so loops over it need a null check first.
         */
        private List<PointsBean> points;

        public List<PointsBean> getPoints() {
            return points;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public static class PointsBean {
            private String point_key;
            private String point_name;
            /**
             * Compared as text, so only the exact string "1" means bookable.
             */
            private String role; //"1" 可预约
            /**
             * The size code is a digit held as text; for example a party of 4 falls under "2" and
             * a party of 6 under "3".
             */
            private String number_type; //桌型: 1 1-2人, 2 3-4人, 3 5-8人, 4 8人以上
            /**
             * Null until set; a table with no reservations may have a null or an empty list here,
             * so check both before iterating.
             */
            private List<OrdersBean> orders;

            public String getPoint_key() {
                return point_key;
            }

            public void setPoint_key(String point_key) {
                this.point_key = point_key;
            }

            public String getPoint_name() {
                return point_name;
            }

            public void setPoint_name(String point_name) {
                this.point_name = point_name;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getNumber_type() {
                return number_type;
            }

            public void setNumber_type(String number_type) {
                this.number_type = number_type;
            }

            public List<OrdersBean> getOrders() {
                return orders;
            }

            public void setOrders(List<OrdersBean> orders) {
                this.orders = orders;
            }

            public static class OrdersBean {
                /**
                 * Seconds, not milliseconds: parse with Long.parseLong and multiply by 1000 before
                 * building a java.util.Date, e.g. "1500000000" becomes 1500000000000L.
                 */
                private String order_time_int; //预约时间戳(秒)

                public String getOrder_time_int() {
                    return order_time_int;
                }

                public void setOrder_time_int(String order_time_int) {
                    this.order_time_int = order_time_int;
                }
            }
        }
    }
}
