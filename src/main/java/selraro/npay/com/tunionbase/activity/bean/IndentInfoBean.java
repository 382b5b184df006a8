/*
 * Describes one order detail response. The order itself arrives as a JSON string in message, and
 * takeout details as another JSON string in takeoutInfo, so each needs a second parse after this
 * bean is filled. Refund information comes already structured in RefundDataBean. Only
 * RefundDataBean and RefundNewBean declare Serializable, so writing DataBean or the outer object
 * through Java serialization throws NotSerializableException.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（merchantAdd/IndentInfo）：message 为订单本身的 json 字符串，refundData 为退款信息
 */
public class IndentInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 订单 json（DingDanBean）
         */
        private String message;
        /**
         * 订单类型
         */
        private int role;
        private String cname;
        /**
         * Order time as a string, not parsed; its format is whatever was set.
         */
        private String orderTime;
        /**
         * 1 为外卖单
         */
        private String takeout;
        /**
         * 外卖信息 json
         */
        private String takeoutInfo;
        /**
         * Has no initializer, so it is null whenever no refund data was set.
         */
        private RefundDataBean refundData;

        /**
         * Returns the raw order JSON text. Turning it into an order object is a separate step, and
         * an empty or malformed string fails there, not here.
         */
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        /**
         * A string flag: "1".equals(getTakeout()) handles a null value without throwing.
         */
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

        public RefundDataBean getRefundData() {
            return refundData;
        }

        public void setRefundData(RefundDataBean refundData) {
            this.refundData = refundData;
        }

        /**
         * Summary of one refund: total price, a status code, method name, time, refund number,
         * remark, operator, mobile, a per-method breakdown in refundNew and the refunded dishes in
         * menuList. Amounts and codes are strings, so status checks are string comparisons such as
         * "13".equals(pay_status).
         */
        public static class RefundDataBean implements Serializable {

            /**
             * 退款总额
             */
            private String price;
            /**
             * 10、11 为已申请退款，13 为退款失败
             */
            private String pay_status;
            /**
             * 退款方式
             */
            private String type_name;
            private String time;
            /**
             * 退款单号
             */
            private String code;
            private String remark;
            /**
             * 操作人
             */
            private String cname;
            private String mobile;
            /**
             * Breakdown lines, each pairing a method name with an amount. Their prices are not
             * summed or checked against price here.
             */
            private List<RefundNewBean> refundNew;
            /**
             * 退款的菜品
             */
            private CaiPingBean menuList;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public List<RefundNewBean> getRefundNew() {
                return refundNew;
            }

            public void setRefundNew(List<RefundNewBean> refundNew) {
                this.refundNew = refundNew;
            }

            public CaiPingBean getMenuList() {
                return menuList;
            }

            public void setMenuList(CaiPingBean menuList) {
                this.menuList = menuList;
            }

            /**
             * One line of the refund breakdown; price is text and needs parsing before lines can
             * be added up.
             */
            public static class RefundNewBean implements Serializable {

                private String type_name;
                private String price;

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
