/*
 * Wraps a list of MenuListBean2 entries, each an item with mostly string fields, a primitive
 * double menuPrice, string flags and price-adjustment fields with starting values, and an optional
 * menuSetInfo list whose elements are MeunListBean.MenuListBean objects. Accessors only read and
 * store fields; toString is the one method that builds anything, a one-line summary from a subset
 * of fields.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.ArrayList;
import java.util.List;

public class MenuListBean {
    /**
     * Null until setMenuList is called; the setter keeps the caller's list reference.
     */
    private List<MenuListBean2> menuList;

    public List<MenuListBean2> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean2> menuList) {
        this.menuList = menuList;
    }

    /**
     * Static nested class, so entries can be built on their own and added to the list; it is a
     * different class from the nested MenuListBean types in DingDanBean and MeunListBean, despite
     * similar fields.
     */
    public static class MenuListBean2 {
        private String oldFenshu;

        public String getOldFenshu() {
            return oldFenshu;
        }

        public void setOldFenshu(String oldFenshu) {
            this.oldFenshu = oldFenshu;
        }

        public String getEachKgPrice() {
            return eachKgPrice;
        }

        public void setEachKgPrice(String eachKgPrice) {
            this.eachKgPrice = eachKgPrice;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        private String weight;
        private String eachKgPrice;

        public String getIsMenuset() {
            return isMenuset;
        }

        public void setIsMenuset(String isMenuset) {
            this.isMenuset = isMenuset;
        }

        /**
         * Stored as a string, so checks must compare text, for example "1".equals(getIsMenuset()),
         * which also stays false when the value has been set to null.
         */
        private String isMenuset="0";//1为套餐，0为点单品
        private String menuCaifenlei;
        private String menuFenshu;
        private String menuGuige;
        /**
         * A String here, while the item classes in DingDanBean and MeunListBean hold menuId as an
         * int, so moving ids between them needs conversion such as Integer.parseInt or
         * String.valueOf.
         */
        private String menuId;
        private String menuName;
        private String menuRequire;
        /**
         * Primitive double, so it reads 0.0 on a new entry and cannot be null.
         */
        private double menuPrice;
        /**
         * weight and eachKgPrice are plain strings alongside this flag; no method in this class
         * computes a price from them.
         */
        private String need_weight="0";//1代表斤，0整份
        /**
         * Starts empty here, while the item class in DingDanBean leaves its beizhuStr null.
         */
        private String beizhuStr="";

        public String getBeizhuStr() {
            return beizhuStr;
        }

        public void setBeizhuStr(String beizhuStr) {
            this.beizhuStr = beizhuStr;
        }

        public String getNeed_weight() {
            return need_weight;
        }

        public void setNeed_weight(String need_weight) {
            this.need_weight = need_weight;
        }

        /**
         * A single String on this class, whereas GoodsItemGuiGeBean.GuigeBean keeps its vipInfo as
         * a list of rows.
         */
        private String vipInfo;

        public String getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(String vipInfo) {
            this.vipInfo = vipInfo;
        }

        public String getMenuPriceDiscount() {
            return menuPriceDiscount;
        }

        public void setMenuPriceDiscount(String menuPriceDiscount) {
            this.menuPriceDiscount = menuPriceDiscount;
        }

        public String getMenuPriceChange() {
            return menuPriceChange;
        }

        public void setMenuPriceChange(String menuPriceChange) {
            this.menuPriceChange = menuPriceChange;
        }

        public String getMenuPriceRemark() {
            return menuPriceRemark;
        }

        public void setMenuPriceRemark(String menuPriceRemark) {
            this.menuPriceRemark = menuPriceRemark;
        }

        public String getMenuPriceRemarkDel() {
            return menuPriceRemarkDel;
        }

        public void setMenuPriceRemarkDel(String menuPriceRemarkDel) {
            this.menuPriceRemarkDel = menuPriceRemarkDel;
        }

        /**
         * Same four names and starting values as the item class nested in DingDanBean's logs, so a
         * new instance of either reports identical values.
         */
        private String menuPriceDiscount="100";//折扣
        private String menuPriceChange="0";//改价
        private String menuPriceRemark="";//备注
        private String menuPriceRemarkDel="";//作废

        /**
         * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances;
         * null until set.
         */
        private ArrayList<MeunListBean.MenuListBean>menuSetInfo;

        public ArrayList<MeunListBean.MenuListBean> getMenuSetInfo() {
            return menuSetInfo;
        }

        public void setMenuSetInfo(ArrayList<MeunListBean.MenuListBean> menuSetInfo) {
            this.menuSetInfo = menuSetInfo;
        }

        public String getMenuCaifenlei() {
            return menuCaifenlei;
        }

        public void setMenuCaifenlei(String menuCaifenlei) {
            this.menuCaifenlei = menuCaifenlei;
        }

        public String getMenuFenshu() {
            return menuFenshu;
        }

        public void setMenuFenshu(String menuFenshu) {
            this.menuFenshu = menuFenshu;
        }

        public String getMenuGuige() {
            return menuGuige;
        }

        public void setMenuGuige(String menuGuige) {
            this.menuGuige = menuGuige;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public double getMenuPrice() {
            return menuPrice;
        }

        public void setMenuPrice(double menuPrice) {
            this.menuPrice = menuPrice;
        }

        public String getMenuRequire() {
            return menuRequire;
        }

        public void setMenuRequire(String menuRequire) {
            this.menuRequire = menuRequire;
        }

        /**
         * Includes ten fields; menuFenshu, beizhuStr, vipInfo, oldFenshu, menuSetInfo and the four
         * price-adjustment strings are left out. Null fields print as null inside quotes, so a new
         * entry prints MenuListBean2{menuCaifenlei='null', menuGuige='null', menuId='null',
         * menuName='null', menuPrice=0.0, menuRequire='null', isMenuset='0', weight='null',
         * eachKgPrice='null', need_weight='0'}.
         */
        @Override
        public String toString() {
            return "MenuListBean2{" +
                    "menuCaifenlei='" + menuCaifenlei + '\'' +
                    ", menuGuige='" + menuGuige + '\'' +
                    ", menuId='" + menuId + '\'' +
                    ", menuName='" + menuName + '\'' +
                    ", menuPrice=" + menuPrice +
                    ", menuRequire='" + menuRequire + '\'' +
                    ", isMenuset='" + isMenuset + '\'' +
                    ", weight='" + weight + '\'' +
                    ", eachKgPrice='" + eachKgPrice + '\'' +
                    ", need_weight='" + need_weight + '\'' +
                    '}';
        }
    }
}
