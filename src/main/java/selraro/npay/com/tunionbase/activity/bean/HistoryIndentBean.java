/*
 * Holds a page of finished orders: getData() gives a DataBean whose indents list has one
 * IndentsBean per order. Every order value, including counts, amounts and times, is stored as a
 * String. Any use that needs a number must parse the value, and an unset value is null, not 0. The
 * list getter returns the stored list itself, not a copy, and both nested classes are static, so
 * each can be built without an outer instance.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 历史订单（已完成的订单列表），页面把它转成 DaiChuLiBean 显示
 */
public class HistoryIndentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; check for both null and empty before reading orders.
         */
        private List<IndentsBean> indents;

        public List<IndentsBean> getIndents() {
            return indents;
        }

        public void setIndents(List<IndentsBean> indents) {
            this.indents = indents;
        }

        public static class IndentsBean {

            /**
             * id and indent_id are separate fields, as are point_id and point_key; this class
             * links none of them, so each must be read by its own name and compared with equals.
             */
            private String id;
            private String point_id;
            private String point_key;
            /**
             * A count kept as text: Integer.parseInt("4") gives 4, while null or "" throws
             * NumberFormatException.
             */
            private String people_num;
            private String menu_order_belong;
            private String shop_name;
            private String is_read;
            /**
             * Kept as a String with no fixed set of values in this class, so checks on it compare
             * text and must allow for null.
             */
            private String jindu;
            /**
             * 整数字符串（秒）
             */
            private String update_time;
            /**
             * No unit is given here, unlike update_time. As text "9" sorts after "10", so parse
             * before ordering by it.
             */
            private String create_time;
            /**
             * allmoney is text; new BigDecimal("12.50") keeps every digit for exact sums, whereas
             * a double cannot hold values such as 0.1 exactly.
             */
            private String allmoney;
            private String zhuohao;
            private String indent_id;
            private String actionType;
            /**
             * A String rather than a boolean, so a test on it compares text and must handle an
             * unset null.
             */
            private String has_tuidan;
            /**
             * before_actually, molin, actually_pay, diyong and paymoney are separate Strings;
             * nothing here keeps them consistent with allmoney or with each other, so totals
             * recomputed from them may differ from the stored one.
             */
            private String before_actually;
            private String molin;
            private String actually_pay;
            private String diyong;
            private String paymoney;
            /**
             * Also a String flag rather than a boolean; compare it with equals against the
             * expected text.
             */
            private String takeout;
            /**
             * motId and motJindu are independent of id and jindu, and nothing in this class keeps
             * them in step.
             */
            private String motId;
            private String motJindu;
            /**
             * menuFree, menuDiscount and no_vip_price are text as well and need the same parse and
             * null guard before arithmetic.
             */
            private String menuFree;
            private String menuDiscount;
            private String no_vip_price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPoint_id() {
                return point_id;
            }

            public void setPoint_id(String point_id) {
                this.point_id = point_id;
            }

            public String getPoint_key() {
                return point_key;
            }

            public void setPoint_key(String point_key) {
                this.point_key = point_key;
            }

            public String getPeople_num() {
                return people_num;
            }

            public void setPeople_num(String people_num) {
                this.people_num = people_num;
            }

            public String getMenu_order_belong() {
                return menu_order_belong;
            }

            public void setMenu_order_belong(String menu_order_belong) {
                this.menu_order_belong = menu_order_belong;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public String getJindu() {
                return jindu;
            }

            public void setJindu(String jindu) {
                this.jindu = jindu;
            }

            /**
             * To get milliseconds for java.util.Date, parse and multiply by 1000L: "60" becomes
             * 60000. Multiplying an int by 1000 instead overflows once the value passes 2147483
             * seconds.
             */
            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAllmoney() {
                return allmoney;
            }

            public void setAllmoney(String allmoney) {
                this.allmoney = allmoney;
            }

            public String getZhuohao() {
                return zhuohao;
            }

            public void setZhuohao(String zhuohao) {
                this.zhuohao = zhuohao;
            }

            public String getIndent_id() {
                return indent_id;
            }

            public void setIndent_id(String indent_id) {
                this.indent_id = indent_id;
            }

            public String getActionType() {
                return actionType;
            }

            public void setActionType(String actionType) {
                this.actionType = actionType;
            }

            public String getHas_tuidan() {
                return has_tuidan;
            }

            public void setHas_tuidan(String has_tuidan) {
                this.has_tuidan = has_tuidan;
            }

            public String getBefore_actually() {
                return before_actually;
            }

            public void setBefore_actually(String before_actually) {
                this.before_actually = before_actually;
            }

            public String getMolin() {
                return molin;
            }

            public void setMolin(String molin) {
                this.molin = molin;
            }

            public String getActually_pay() {
                return actually_pay;
            }

            public void setActually_pay(String actually_pay) {
                this.actually_pay = actually_pay;
            }

            public String getDiyong() {
                return diyong;
            }

            public void setDiyong(String diyong) {
                this.diyong = diyong;
            }

            public String getPaymoney() {
                return paymoney;
            }

            public void setPaymoney(String paymoney) {
                this.paymoney = paymoney;
            }

            public String getTakeout() {
                return takeout;
            }

            public void setTakeout(String takeout) {
                this.takeout = takeout;
            }

            public String getMotId() {
                return motId;
            }

            public void setMotId(String motId) {
                this.motId = motId;
            }

            public String getMotJindu() {
                return motJindu;
            }

            public void setMotJindu(String motJindu) {
                this.motJindu = motJindu;
            }

            public String getMenuFree() {
                return menuFree;
            }

            public void setMenuFree(String menuFree) {
                this.menuFree = menuFree;
            }

            public String getMenuDiscount() {
                return menuDiscount;
            }

            public void setMenuDiscount(String menuDiscount) {
                this.menuDiscount = menuDiscount;
            }

            public String getNo_vip_price() {
                return no_vip_price;
            }

            public void setNo_vip_price(String no_vip_price) {
                this.no_vip_price = no_vip_price;
            }
        }
    }
}
