/*
 * Groups a list of item records. Each item pairs display text and a price string with an Android
 * EditText and a set of zac-prefixed fields whose defaults are empty strings or "0". The outer
 * object only stores the list. Its toString delegates to List.toString, which calls each item's
 * toString, so logging the outer object prints every item.
 */
package selraro.npay.com.tunionbase.activity.bean;

import android.widget.EditText;

import java.io.Serializable;
import java.util.List;

public class ZuHePayBean implements Serializable {
    /**
     * Public as well as exposed through accessors, so callers can replace or mutate it directly.
     * It is null until set, and toString then prints "zuHePayItemBeanList=null".
     */
    public List<ZuHePayItemBean> zuHePayItemBeanList;

    public List<ZuHePayItemBean> getZuHePayItemBeanList() {
        return zuHePayItemBeanList;
    }

    public void setZuHePayItemBeanList(List<ZuHePayItemBean> zuHePayItemBeanList) {
        this.zuHePayItemBeanList = zuHePayItemBeanList;
    }

    @Override
    public String toString() {
        return "ZuHePayBean{" +
                "zuHePayItemBeanList=" + zuHePayItemBeanList +
                '}';
    }

    public static class ZuHePayItemBean implements Serializable{
        private String name;
        private String id;
        private String price;
        /**
         * Keeps a reference to an Android view object, so as long as an item is reachable, that
         * view and the context it holds stay in memory.
         */
        private EditText editText;
        /**
         * Boxed Boolean that stays null until setFinish runs. In that state, unboxing getFinish()
         * in a condition throws NullPointerException.
         */
        private Boolean isFinish;
        private String newIndent;

        /**
         * With these defaults a fresh item reports zacId and zacnum as "0" and the other text
         * fields as empty rather than null. For example, Double.parseDouble(zacprice) on the
         * default "" throws NumberFormatException.
         */
        private String couponType="";
        private String zacId="0";
        private String zacprice="";
        private String zacvalue="";
        private String zacdiscount="";
        private String zacnum="0";
        private double zacYouHui=0;
        public double getZacYouHui() {
            return zacYouHui;
        }

        public void setZacYouHui(double zacYouHui) {
            this.zacYouHui = zacYouHui;
        }

        public String getZacnum() {
            return zacnum;
        }

        public void setZacnum(String zacnum) {
            this.zacnum = zacnum;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getZacId() {
            return zacId;
        }

        public void setZacId(String zacId) {
            this.zacId = zacId;
        }

        public String getZacprice() {
            return zacprice;
        }

        public void setZacprice(String zacprice) {
            this.zacprice = zacprice;
        }

        public String getZacvalue() {
            return zacvalue;
        }

        public void setZacvalue(String zacvalue) {
            this.zacvalue = zacvalue;
        }

        public String getZacdiscount() {
            return zacdiscount;
        }

        public void setZacdiscount(String zacdiscount) {
            this.zacdiscount = zacdiscount;
        }

        public String getNewIndent() {
            return newIndent;
        }

        public void setNewIndent(String newIndent) {
            this.newIndent = newIndent;
        }

        public Boolean getFinish() {
            return isFinish;
        }

        /**
         * The parameter is named finish rather than isFinish, so the field is assigned without
         * this.
         */
        public void setFinish(Boolean finish) {
            isFinish = finish;
        }

        public EditText getEditText() {
            return editText;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public String toString() {
            // Leaves out isFinish and newIndent, and prints editText through the view's own
            // toString.
            return "ZuHePayItemBean{" +
                    "name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    ", price='" + price + '\'' +
                    ", editText=" + editText +
                    ", couponType='" + couponType + '\'' +
                    ", zacId='" + zacId + '\'' +
                    ", zacprice='" + zacprice + '\'' +
                    ", zacvalue='" + zacvalue + '\'' +
                    ", zacdiscount='" + zacdiscount + '\'' +
                    ", zacnum='" + zacnum + '\'' +
                    ", zacYouHui=" + zacYouHui +
                    '}';
        }
    }
}
