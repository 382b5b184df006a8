/*
 * Holds the order list: data.list of ListBean orders, each with amounts, status, recipient
 * details, detail lines, menuList and cancelPart. Amounts, counts and statuses all arrive as
 * Strings, so callers parse them or compare them with equals. No field has type ExtrasBean or
 * FoodBean, so those are filled in a separate step. Every reference starts null. The nested
 * classes implement Serializable, so a whole order can be serialized if its lists are serializable
 * too.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 美团订单列表, ?r=meituan/orders 的返回. extras 与 cancelPart.food 是 JSON 数组字符串, 用时再解析.
 */
public class MeiTuanWaiMaiBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The list starts null, so guard against null as well as empty before iterating or
         * indexing.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order. Every value is a String except detail, menuList and cancelPart, so sorting,
         * totals and status checks all go through parsing or equals.
         */
        public static class ListBean implements Serializable {
            private String orderId;
            /**
             * daySeq is a String, so sorting by it is lexical: "10" sorts before "9" unless all
             * values share a width. Use Integer.parseInt for numeric order.
             */
            private String daySeq;
            /**
             * total and shippingFee are text. Double.parseDouble("18.5") + Double.parseDouble("3")
             * gives 21.5, while "18.5" + "3" concatenates to "18.53". parseDouble throws on null
             * or non-numeric text, so guard before parsing.
             */
            private String total;
            private String shippingFee;
            /**
             * orderStatus is text, so match it with equals on a literal; == compares references
             * and can fail for equal text.
             */
            private String orderStatus;
            private String orderSendTime;
            private String caution;
            /**
             * The three recipient values are kept exactly as received; nothing in this bean checks
             * or formats them.
             */
            private String recipientName;
            private String recipientPhone;
            private String recipientAddress;
            /**
             * Raw text, not a list, so code reading its items must check for null and blank first
             * and then parse it itself.
             */
            private String extras;
            /**
             * Unlike extras, detail is bound as a real list of DetailBean.
             */
            private List<DetailBean> detail;
            /**
             * An object wrapping a list of the same name, so reaching the entries takes
             * getMenuList().getMenuList() with two null checks.
             */
            private MenuListBean menuList;
            /**
             * An object, not a list; it starts null, so check it before reading money or food.
             */
            private CancelPartBean cancelPart;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getDaySeq() {
                return daySeq;
            }

            public void setDaySeq(String daySeq) {
                this.daySeq = daySeq;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getShippingFee() {
                return shippingFee;
            }

            public void setShippingFee(String shippingFee) {
                this.shippingFee = shippingFee;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getOrderSendTime() {
                return orderSendTime;
            }

            public void setOrderSendTime(String orderSendTime) {
                this.orderSendTime = orderSendTime;
            }

            public String getCaution() {
                return caution;
            }

            public void setCaution(String caution) {
                this.caution = caution;
            }

            public String getRecipientName() {
                return recipientName;
            }

            public void setRecipientName(String recipientName) {
                this.recipientName = recipientName;
            }

            public String getRecipientPhone() {
                return recipientPhone;
            }

            public void setRecipientPhone(String recipientPhone) {
                this.recipientPhone = recipientPhone;
            }

            public String getRecipientAddress() {
                return recipientAddress;
            }

            public void setRecipientAddress(String recipientAddress) {
                this.recipientAddress = recipientAddress;
            }

            public String getExtras() {
                return extras;
            }

            public void setExtras(String extras) {
                this.extras = extras;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            public MenuListBean getMenuList() {
                return menuList;
            }

            public void setMenuList(MenuListBean menuList) {
                this.menuList = menuList;
            }

            public CancelPartBean getCancelPart() {
                return cancelPart;
            }

            public void setCancelPart(CancelPartBean cancelPart) {
                this.cancelPart = cancelPart;
            }

            /**
             * A wrapper whose only content is a list. Its element class is named MenuListBean2
             * because a nested class may not reuse the simple name of an enclosing class.
             */
            public static class MenuListBean implements Serializable {
                private List<MenuListBean2> menuList;

                public List<MenuListBean2> getMenuList() {
                    return menuList;
                }

                public void setMenuList(List<MenuListBean2> menuList) {
                    this.menuList = menuList;
                }

                public static class MenuListBean2 implements Serializable {
                    /**
                     * Each entry carries only this string id, with no other data beside it.
                     */
                    private String smmId;

                    public String getSmmId() {
                        return smmId;
                    }

                    public void setSmmId(String smmId) {
                        this.smmId = smmId;
                    }
                }
            }

            /**
             * No field in this file has type ExtrasBean, so binding the order list never fills it.
             * Both values are Strings, so reduce_fee needs parsing before any arithmetic.
             */
            public static class ExtrasBean implements Serializable {
                private String remark;
                private String reduce_fee;

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getReduce_fee() {
                    return reduce_fee;
                }

                public void setReduce_fee(String reduce_fee) {
                    this.reduce_fee = reduce_fee;
                }
            }

            /**
             * Like ExtrasBean, no field here holds a FoodBean. count and refund_price are Strings;
             * adding "5.5" and "3" as text yields "5.53", so parse them before summing.
             */
            public static class FoodBean implements Serializable {
                private String food_name;
                private String spec;
                private String count;
                private String refund_price;

                public String getFood_name() {
                    return food_name;
                }

                public void setFood_name(String food_name) {
                    this.food_name = food_name;
                }

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public String getRefund_price() {
                    return refund_price;
                }

                public void setRefund_price(String refund_price) {
                    this.refund_price = refund_price;
                }
            }

            /**
             * One line of an order: food code, sku_id, name, property, quantity, price, box_num
             * and box_price, all Strings, plus the bangDing flag.
             */
            public static class DetailBean implements Serializable {
                private String app_food_code;
                private String sku_id;
                private String food_name;
                private String food_property;
                /**
                 * quantity, price, box_num and box_price need parsing before arithmetic. For
                 * example, Integer.parseInt("2") * Double.parseDouble("9.5") is 19.0, while "2" +
                 * "9.5" concatenates to "29.5".
                 */
                private String quantity;
                private String price;
                private String box_num;
                private String box_price;
                /**
                 * A primitive boolean, so false until set; it is the only field in this class that
                 * is not a String.
                 */
                private boolean bangDing;

                public String getApp_food_code() {
                    return app_food_code;
                }

                public void setApp_food_code(String app_food_code) {
                    this.app_food_code = app_food_code;
                }

                public String getSku_id() {
                    return sku_id;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }

                public String getFood_name() {
                    return food_name;
                }

                public void setFood_name(String food_name) {
                    this.food_name = food_name;
                }

                public String getFood_property() {
                    return food_property;
                }

                public void setFood_property(String food_property) {
                    this.food_property = food_property;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getBox_num() {
                    return box_num;
                }

                public void setBox_num(String box_num) {
                    this.box_num = box_num;
                }

                public String getBox_price() {
                    return box_price;
                }

                public void setBox_price(String box_price) {
                    this.box_price = box_price;
                }

                public boolean getBangDing() {
                    return bangDing;
                }

                public void setBangDing(boolean bangDing) {
                    this.bangDing = bangDing;
                }
            }

            public static class CancelPartBean implements Serializable {
                /**
                 * Both values are Strings: money needs parsing before arithmetic, and food needs a
                 * null check and its own parse before its items can be read.
                 */
                private String money;
                private String food;

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getFood() {
                    return food;
                }

                public void setFood(String food) {
                    this.food = food;
                }
            }
        }
    }
}
