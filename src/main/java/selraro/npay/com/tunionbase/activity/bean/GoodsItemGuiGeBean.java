/*
 * Holds a list of GuigeBean entries, each with string fields for an item's id, name, prices,
 * minNum and code, plus a list of VipInfoBean rows keyed by vip_level. All three classes implement
 * Serializable, and every method only reads or stores a field. vipInfo is the one field given a
 * non-null starting value.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsItemGuiGeBean implements Serializable {


    /**
     * Null on a new instance until setGuige is called; the setter keeps the caller's list
     * reference.
     */
    private List<GuigeBean> guige;

    public List<GuigeBean> getGuige() {
        return guige;
    }

    public void setGuige(List<GuigeBean> guige) {
        this.guige = guige;
    }

    public static class GuigeBean implements Serializable {
        private String takeoutInfo;
        private String itemId;
        private String itemKucun;
        private String itemName;
        private String itemPrice;
        private String vipPrice;
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ArrayList<VipInfoBean> getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(ArrayList<VipInfoBean> vipInfo) {
            this.vipInfo = vipInfo;
        }

        /**
         * Starts as an empty ArrayList, so getVipInfo on a new entry returns a list that can be
         * iterated or added to without a null check; setVipInfo replaces it with the caller's
         * list, including null.
         */
        private ArrayList<VipInfoBean> vipInfo=new ArrayList<>();

        public String getMinNum() {
            return minNum;
        }

        public void setMinNum(String minNum) {
            this.minNum = minNum;
        }

        /**
         * Held as text with no starting value, so it reads null until set; parsing it to a number
         * is left to the caller.
         */
        private String minNum;

        public String getTakeoutInfo() {
            return takeoutInfo;
        }

        public void setTakeoutInfo(String takeoutInfo) {
            this.takeoutInfo = takeoutInfo;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemKucun() {
            return itemKucun;
        }

        public void setItemKucun(String itemKucun) {
            this.itemKucun = itemKucun;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * One row for a vip_level, with separate vip_price and vip_price_takeout strings; no
         * method here looks a row up by level or keeps levels unique, so duplicates stay as given.
         */
        public static class VipInfoBean implements Serializable{
            private String vip_level;
            private String vip_price;
            private String vip_price_takeout;

            public String getVip_price_takeout() {
                return vip_price_takeout;
            }

            public void setVip_price_takeout(String vip_price_takeout) {
                this.vip_price_takeout = vip_price_takeout;
            }

            public String getVip_level() {
                return vip_level;
            }

            public void setVip_level(String vip_level) {
                this.vip_level = vip_level;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }
        }
    }
}
