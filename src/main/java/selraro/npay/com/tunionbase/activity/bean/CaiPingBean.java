/*
 * Holds a list of dish entries as plain data. The outer object only wraps a list of MenuListBean.
 * Each entry carries identity, name, price, quantity, weighing, discount and remark values, plus
 * an optional list of nested entries. Both levels implement Serializable, so a CaiPingBean can be
 * written out as one object graph only if everything it references is serializable too. No method
 * computes anything: every getter returns the field as stored, and every setter replaces it
 * without any check.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaiPingBean implements Serializable {


    /**
     * Starts as null, not as an empty list, so callers that iterate it must check for null until
     * setMenuList has run. The setter stores the given list object itself, so later changes to
     * that list show through this bean.
     */
    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    /**
     * One entry of the wrapped list. Only menuId and menuPrice are typed as numbers; every other
     * value, including quantities, weights and price adjustments, is a String, so any parsing or
     * arithmetic is left to the caller.
     */
    public static class MenuListBean implements Serializable {
        /**
         * menuId : 5
         * menuName : 捞王比目鱼
         * menuPrice : 100.0
         * menuFenshu : 1,34
         * menuOrderId : 474
         * menuRequire:要求大份，微辣
         * menuCaifenlei:菜品分类
         * oldFenshu：如果更换分泌 ，记录这个就分数
         * need_weight:0 是不需要称重1，是需要称重
         * eachKgPrice:20.00（元每公斤价格）
         * weight:0.1216（公斤）
         * beizhuStr:商家备注
         *
         * isMenuset:  '0' => '非套餐',   '1' => '标准套餐',   '2' => '复合套餐'
         *
         * menuPriceDiscount:商家给出的折扣
         * menuPriceChange:商家改价
         */
        private String isMenuset = "0";
        /**
         * The fields here that have no initializer start as null, or 0 for the numeric ones, until
         * a setter assigns them.
         */
        private String menuCaifenlei;
        private String oldFenshu;
        private String menuRequire;
        private String menuOrderId;
        /**
         * A primitive int, so an absent value reads as 0 and cannot be told apart from a real id
         * of 0.
         */
        private int menuId;
        private String menuName;
        /**
         * A double, unlike the String-typed price adjustments below; combining them means parsing
         * those Strings first.
         */
        private double menuPrice;
        private String menuGuige;
        private String menuFenshu;
        /**
         * need_weight defaults to "0", and eachKgPrice and weight default to empty strings. An
         * entry built without weighing data therefore carries "0" and "" rather than null, unless
         * a setter later stores null.
         */
        private String need_weight = "0";
        private String eachKgPrice = "";
        private String weight = "";
        private String beizhuStr = "";
        /**
         * menuPriceDiscount starts at "100" and menuPriceChange at "0". Both are Strings, so a
         * caller must parse them before using them in any calculation.
         */
        private String menuPriceDiscount = "100";
        private String menuPriceChange = "0";
        /**
         * Both remark fields start as empty strings rather than null.
         */
        private String menuPriceRemark = "";
        private String menuPriceRemarkDel = "";
        /**
         * vipInfo and menuPriceVip have no default and stay null until set.
         */
        private String vipInfo;
        private String menuPriceVip;
        /**
         * Defaults to "0" and is kept beside menuFenshu; nothing in this class copies one value
         * into the other.
         */
        private String tmpMenuFenshu = "0";

        public String getTmpMenuFenshu() {
            return tmpMenuFenshu;
        }

        public void setTmpMenuFenshu(String tmpMenuFenshu) {
            this.tmpMenuFenshu = tmpMenuFenshu;
        }

        /**
         * Nested entries of a different type, MeunListBean.MenuListBean, starting as null. Nothing
         * here ties this list to the value of isMenuset, so a caller must check for null whatever
         * isMenuset holds.
         */
        private ArrayList<MeunListBean.MenuListBean> menuSetInfo;

        public ArrayList<MeunListBean.MenuListBean> getMenuSetInfo() {
            return menuSetInfo;
        }

        public void setMenuSetInfo(ArrayList<MeunListBean.MenuListBean> menuSetInfo) {
            this.menuSetInfo = menuSetInfo;
        }

        public String getMenuPriceVip() {
            return menuPriceVip;
        }

        public void setMenuPriceVip(String menuPriceVip) {
            this.menuPriceVip = menuPriceVip;
        }

        public String getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(String vipInfo) {
            this.vipInfo = vipInfo;
        }

        public String getMenuPriceRemarkDel() {
            return menuPriceRemarkDel;
        }

        public void setMenuPriceRemarkDel(String menuPriceRemarkDel) {
            this.menuPriceRemarkDel = menuPriceRemarkDel;
        }

        public String getMenuPriceRemark() {
            return menuPriceRemark;
        }

        public void setMenuPriceRemark(String menuPriceRemark) {
            this.menuPriceRemark = menuPriceRemark;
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

        public String getIsMenuset() {
            return isMenuset;
        }

        /**
         * No check limits the value to the codes listed for isMenuset; any String, null included,
         * is stored.
         */
        public void setIsMenuset(String isMenuset) {
            this.isMenuset = isMenuset;
        }

        public String getMenuCaifenlei() {
            return menuCaifenlei;
        }

        public void setMenuCaifenlei(String menuCaifenlei) {
            this.menuCaifenlei = menuCaifenlei;
        }

        public String getOldFenshu() {
            return oldFenshu;
        }

        public void setOldFenshu(String oldFenshu) {
            this.oldFenshu = oldFenshu;
        }

        public String getMenuRequire() {
            return menuRequire;
        }

        public void setMenuRequire(String menuRequire) {
            this.menuRequire = menuRequire;
        }

        public String getMenuOrderId() {
            return menuOrderId;
        }

        public void setMenuOrderId(String menuOrderId) {
            this.menuOrderId = menuOrderId;
        }

        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public double getMenuPrice() {
            return menuPrice;
        }

        public void setMenuPrice(double menuPrice) {
            this.menuPrice = menuPrice;
        }

        public String getMenuGuige() {
            return menuGuige;
        }

        public void setMenuGuige(String menuGuige) {
            this.menuGuige = menuGuige;
        }

        public String getMenuFenshu() {
            return menuFenshu;
        }

        public void setMenuFenshu(String menuFenshu) {
            this.menuFenshu = menuFenshu;
        }
    }
}
