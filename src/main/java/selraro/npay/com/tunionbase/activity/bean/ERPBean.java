/*
 * Holds raw-material stock as a list of DataBean groups, each with a cid, a className, a click
 * flag and a list of ItemsBean rows. click is the only field with an initializer; every other
 * field starts as null or 0. All levels implement Serializable, so the list can be written as one
 * graph.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 原材料(ERP)库存: 按分类分组的原材料, 第一组是库存预警; click 记录界面上选中的分类
 */
public class ERPBean implements Serializable {

    /**
     * Order matters: the first group has a special role, so sorting the list or inserting at index
     * 0 changes which group gets that role.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * An int, so an unset cid reads as 0 and cannot be told apart from a real 0.
         */
        private int cid;
        private String className;
        /**
         * A boxed Boolean initialised to false. setClick(null) makes getClick() return null, and
         * unboxing that in a condition such as if (group.getClick()) throws NullPointerException.
         */
        private Boolean click = false;
        /**
         * getItems() returns the field itself, so edits to the returned list change this group's
         * data.
         */
        private List<ItemsBean> items;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public Boolean getClick() {
            return click;
        }

        public void setClick(Boolean click) {
            this.click = click;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One material row with every figure held as text, including stock and cost. A comparison
         * such as stock below a threshold needs parsing first, and parsing fails on non-numeric
         * text.
         */
        public static class ItemsBean implements Serializable {

            private String itemId;
            private String itemName;
            private String isProduce;
            private String unit;
            private String stock;
            private String cost;
            private String menuNum;
            /**
             * avg7 and leftDays7 are stored values. No method here derives one from stock or from
             * each other, so they change only through their setters.
             */
            private String avg7;
            private String leftDays7;
            private String tag;
            private String alert;
            /**
             * shopIds is one String, not a list; any splitting into separate ids is left to
             * callers.
             */
            private String shopIds;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getIsProduce() {
                return isProduce;
            }

            public void setIsProduce(String isProduce) {
                this.isProduce = isProduce;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public String getMenuNum() {
                return menuNum;
            }

            public void setMenuNum(String menuNum) {
                this.menuNum = menuNum;
            }

            public String getAvg7() {
                return avg7;
            }

            public void setAvg7(String avg7) {
                this.avg7 = avg7;
            }

            public String getLeftDays7() {
                return leftDays7;
            }

            public void setLeftDays7(String leftDays7) {
                this.leftDays7 = leftDays7;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getAlert() {
                return alert;
            }

            public void setAlert(String alert) {
                this.alert = alert;
            }

            public String getShopIds() {
                return shopIds;
            }

            public void setShopIds(String shopIds) {
                this.shopIds = shopIds;
            }
        }
    }
}
