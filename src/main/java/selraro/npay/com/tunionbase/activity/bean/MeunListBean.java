/*
 * Holds a list of MenuListBean entries that can nest: each entry's option list holds more entries
 * of the same class, so the data forms a tree of any depth. Both classes implement Serializable,
 * and apart from toString every method only reads or stores a field.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

public class MeunListBean implements Serializable {
    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    public static class MenuListBean implements Serializable {
        /**
         * Starts at "0" rather than null, so a new entry reports that value until setShouqing is
         * called.
         */
        private String shouqing ="0";

        public String getShouqing() {
            return shouqing;
        }

        public void setShouqing(String shouqing) {
            this.shouqing = shouqing;
        }

        public List<MenuListBean> getOption() {
            return option;
        }

        public void setOption(List<MenuListBean> option) {
            this.option = option;
        }

        /**
         * Null on a new entry, so a walk down the tree has to treat a null option list as a leaf.
         */
        private List<MenuListBean> option;
        private String menuSetPrice;

        public String getMenuSetPrice() {
            return menuSetPrice;
        }

        public void setMenuSetPrice(String menuSetPrice) {
            this.menuSetPrice = menuSetPrice;
        }

        private String menuCaifenlei;
        private String menuFenshu;
        private String menuGuige;
        /**
         * menuId is a primitive int that reads 0 when unset, but menuPrice is a boxed Double that
         * reads null; assigning an unset getMenuPrice() to a double unboxes it and throws
         * NullPointerException.
         */
        private int menuId;
        private Double menuPrice;
        private String menuRequire;
        private String menuName;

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

        public Double getMenuPrice() {
            return menuPrice;
        }

        public void setMenuPrice(Double menuPrice) {
            this.menuPrice = menuPrice;
        }

        public String getMenuRequire() {
            return menuRequire;
        }

        public void setMenuRequire(String menuRequire) {
            this.menuRequire = menuRequire;
        }

        /**
         * Prints five fields and leaves out menuName, menuPrice, menuCaifenlei, shouqing and
         * option, so a new entry prints MenuListBean{menuFenshu='null', menuGuige='null',
         * menuId=0, menuRequire='null', menuSetPrice='null'}.
         */
        @Override
        public String toString() {
            return "MenuListBean{" +
                    "menuFenshu='" + menuFenshu + '\'' +
                    ", menuGuige='" + menuGuige + '\'' +
                    ", menuId=" + menuId +
                    ", menuRequire='" + menuRequire + '\'' +
                    ", menuSetPrice='" + menuSetPrice + '\'' +
                    '}';
        }
    }
}
