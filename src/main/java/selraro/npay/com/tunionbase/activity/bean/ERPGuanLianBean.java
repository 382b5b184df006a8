/*
 * Wraps a list of ErpMenusBean rows in DataBean. The one row type carries both menu-side fields
 * (menuId, menuName, guigeId, guigeName, needWeight, showPrice, showUnit) and raw-side fields
 * (rawId, rawName, value, unit), and which ones are filled depends on the request. Every level is
 * Serializable, so the tree can be written as one graph.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 原材料与商品的关联: 商品消耗的原材料(菜品字段), 或半成品的配料(raw 字段, 返回里的 raws 换名为 erp_menus)
 */
public class ERPGuanLianBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null until set. Both kinds of relation arrive in this one list, so a reader cannot tell
         * them apart by type and must check which fields are non-null.
         */
        private List<ErpMenusBean> erp_menus;

        public List<ErpMenusBean> getErp_menus() {
            return erp_menus;
        }

        public void setErp_menus(List<ErpMenusBean> erp_menus) {
            this.erp_menus = erp_menus;
        }

        public static class ErpMenusBean implements Serializable {

            private String menuId;
            private String menuName;
            private String guigeId;
            private String guigeName;
            /**
             * A String, not a boolean, so a check must compare the exact text and handle null.
             */
            private String needWeight;
            private String showPrice;
            private String showUnit;
            private String rawId;
            private String rawName;
            /**
             * value and unit are text. A quantity such as value "0.5" with unit "kg" must go
             * through Double.parseDouble before any arithmetic, and that call throws on
             * non-numeric text.
             */
            private String value;
            /**
             * This unit and showUnit are separate fields, so a row can carry both a display unit
             * and a quantity unit with no conversion between them.
             */
            private String unit;

            public String getMenuId() {
                return menuId;
            }

            public void setMenuId(String menuId) {
                this.menuId = menuId;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getGuigeId() {
                return guigeId;
            }

            public void setGuigeId(String guigeId) {
                this.guigeId = guigeId;
            }

            public String getGuigeName() {
                return guigeName;
            }

            public void setGuigeName(String guigeName) {
                this.guigeName = guigeName;
            }

            public String getNeedWeight() {
                return needWeight;
            }

            public void setNeedWeight(String needWeight) {
                this.needWeight = needWeight;
            }

            public String getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(String showPrice) {
                this.showPrice = showPrice;
            }

            public String getShowUnit() {
                return showUnit;
            }

            public void setShowUnit(String showUnit) {
                this.showUnit = showUnit;
            }

            public String getRawId() {
                return rawId;
            }

            public void setRawId(String rawId) {
                this.rawId = rawId;
            }

            public String getRawName() {
                return rawName;
            }

            public void setRawName(String rawName) {
                this.rawName = rawName;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
