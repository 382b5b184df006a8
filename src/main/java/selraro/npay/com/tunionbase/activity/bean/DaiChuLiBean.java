/*
 * Models a response envelope made of an int code, an int api, a MsgBean with dialog and str text,
 * an int timestamp and a list of DataBean records. Of these classes only DataBean implements
 * Serializable, so a single record can be passed on by itself, while the envelope and MsgBean
 * cannot go through Java serialization. Accessors only read or replace fields. Nearly all record
 * values are Strings, so totals, comparisons and flags need parsing by the caller.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

public class DaiChuLiBean {
    /**
     * code : 200
     * api : 1
     * msg : {"dialog":"","str":""}
     */

    private int code;
    /**
     * code, api and timestamp are primitives, so a value missing from the source reads as 0 rather
     * than null.
     */
    private int api;
    private MsgBean msg;
    /**
     * As an int this holds at most 2147483647; a larger number cannot be stored in this field.
     */
    private int timestamp;
    /**
     * Starts null, and a missing list stays null rather than becoming empty, so check before
     * iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getApi() {
        return api;
    }

    public void setApi(int api) {
        this.api = api;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Carries two text values, dialog and str, both null until set.
     */
    public static class MsgBean {
        /**
         * dialog :
         * str :
         */

        private String dialog;
        private String str;

        public String getDialog() {
            return dialog;
        }

        public void setDialog(String dialog) {
            this.dialog = dialog;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * One record of the data list. It implements Serializable, and every field is a String or an
     * int, so it holds no members that would stop serialization.
     */
    public static class DataBean implements Serializable {
        /**
         * actionType : 点餐计单
         * allmoney : 0
         * id : 10333
         * point_id : 44111
         * point_key : 5b0e334b7fb65
         * menu_order_belong : 5b0e3371e90d6
         * jindu : 0
         * zhuohao : 1
         * shop_id : 2467
         * is_read : 1
         * indent_id : 0
         * people_num : 0
         * taking_time : 0
         * countnum : 0
         * update_time : 0
         */
        private String searchWord="";

        public String getSearchWord() {
            return searchWord;
        }

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        /**
         * no_vip_price defaults to "0" and searchWord to "". They are the only two fields in this
         * record with initializers; every other String field starts null.
         */
        private String no_vip_price="0";

        public String getNo_vip_price() {
            return no_vip_price;
        }

        public void setNo_vip_price(String no_vip_price) {
            this.no_vip_price = no_vip_price;
        }


        /**
         * The fields declared from here start null and stay null if never set, so readers must
         * handle null before parsing them.
         */
        private String menuFree;
        private String menuDiscount;
        private String takeout;
        private String motId;
        private String motJindu;
        /**
         * paymoney, actually_pay, diyong, before_actually and molin are all Strings. Any adding or
         * comparing of them needs each one parsed first, and a null or empty value must be handled
         * separately.
         */
        private String paymoney;
        private String actually_pay;
        private String diyong;
        private String before_actually;
        private String molin;
        private String has_tuidan;
        private String actionType;
        private String id;
        private String point_id;
        private String point_key;
        private String menu_order_belong;
        private String jindu;
        private String create_time;
        private String zhuohao;
        private String shop_id;
        private String shopname;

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

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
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

        public String getHas_tuidan() {
            return has_tuidan;
        }

        public void setHas_tuidan(String has_tuidan) {
            this.has_tuidan = has_tuidan;
        }

        /**
         * allmoney is a String here, while the DataBean in DeviceListBean keeps its allmoney as a
         * double.
         */
        private String allmoney;
        private String is_read;

        private String indent_id;
        private String people_num;
        private String taking_time;
        private String countnum;
        /**
         * The only int field in the record, so an absent value reads as 0 instead of null.
         */
        private int update_time;

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getIndent_id() {
            return indent_id;
        }

        public void setIndent_id(String indent_id) {
            this.indent_id = indent_id;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public String getTaking_time() {
            return taking_time;
        }

        public void setTaking_time(String taking_time) {
            this.taking_time = taking_time;
        }

        public String getCountnum() {
            return countnum;
        }

        public void setCountnum(String countnum) {
            this.countnum = countnum;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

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

        public String getMenu_order_belong() {
            return menu_order_belong;
        }

        public void setMenu_order_belong(String menu_order_belong) {
            this.menu_order_belong = menu_order_belong;
        }

        public String getJindu() {
            return jindu;
        }

        public void setJindu(String jindu) {
            this.jindu = jindu;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getZhuohao() {
            return zhuohao;
        }

        public void setZhuohao(String zhuohao) {
            this.zhuohao = zhuohao;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(String allmoney) {
            this.allmoney = allmoney;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }
    }
}
