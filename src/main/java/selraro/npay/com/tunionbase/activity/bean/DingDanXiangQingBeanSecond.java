/*
 * Carries an order summary as a Serializable tree: DataBean holds totals plus a list of
 * OldDataBean entries, each with its own menu_list text. Every level implements Serializable
 * because serialization covers the whole object graph, and any non-serializable object in it would
 * make writing fail.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 结账/点单用的订单汇总: 总价, 不参与会员折扣的价格, 以及每笔下单(oldData, 菜品为 menu_list json 字符串); 在界面间用 Intent 传递
 */
public class DingDanXiangQingBeanSecond implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Totals are double and default to 0.0 when unset, so a zero total and a missing one
         * cannot be told apart here.
         */
        private double allMoney;
        /**
         * Stored as given, not derived. With allMoney 100.0 and noVipPrice 30.0, the part outside
         * this price is 70.0, but the subtraction is left to callers, and nothing checks that
         * noVipPrice is at most allMoney.
         */
        private double noVipPrice;
        private String noVipFont;
        private String doCode;
        /**
         * Null until set. Each entry is one placed order, so a table with three orders gives three
         * entries here.
         */
        private List<OldDataBean> oldData;

        public double getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(double allMoney) {
            this.allMoney = allMoney;
        }

        public double getNoVipPrice() {
            return noVipPrice;
        }

        public void setNoVipPrice(double noVipPrice) {
            this.noVipPrice = noVipPrice;
        }

        public String getNoVipFont() {
            return noVipFont;
        }

        public void setNoVipFont(String noVipFont) {
            this.noVipFont = noVipFont;
        }

        public String getDoCode() {
            return doCode;
        }

        public void setDoCode(String doCode) {
            this.doCode = doCode;
        }

        public List<OldDataBean> getOldData() {
            return oldData;
        }

        public void setOldData(List<OldDataBean> oldData) {
            this.oldData = oldData;
        }

        public static class OldDataBean implements Serializable {

            private String menuOrderId;
            private String mobile;
            private String huoomname;
            private String guestId;
            /**
             * total_price is a String while allMoney is a double. Summing the entries means
             * parsing each one, and nothing here makes that sum equal allMoney.
             */
            private String total_price;
            private String menu_list;

            public String getMenuOrderId() {
                return menuOrderId;
            }

            public void setMenuOrderId(String menuOrderId) {
                this.menuOrderId = menuOrderId;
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

            public String getGuestId() {
                return guestId;
            }

            public void setGuestId(String guestId) {
                this.guestId = guestId;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getMenu_list() {
                return menu_list;
            }

            public void setMenu_list(String menu_list) {
                this.menu_list = menu_list;
            }
        }
    }
}
