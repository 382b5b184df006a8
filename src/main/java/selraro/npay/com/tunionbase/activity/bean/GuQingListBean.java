/*
 * Describes one goods item's sell-out state along with the state of each of its specifications.
 * DataBean holds the item-level values, and guigeInfo holds one GuigeInfoBean per specification
 * with the same kinds of state fields. The two levels are read separately, and nothing here
 * combines them, so a caller decides how an item's flag relates to its specifications' flags.
 * Lists and Strings stay null until set.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 商品沽清信息（merchantAdd/EstimateList）：商品本身及各规格的沽清状态
 */
public class GuQingListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String menuId;
        private String menuName;
        /**
         * 1 为已售罄
         */
        private int shouqing;
        /**
         * 售完多少份后沽清，"0" 为按时间沽清
         */
        private String capacity;
        /**
         * 沽清结束时间
         */
        private String endTime;
        /**
         * 沽清活动ID
         */
        private String estimate_id;
        /**
         * One entry per specification; null when unset, so guard before looping.
         */
        private List<GuigeInfoBean> guigeInfo;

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

        /**
         * Returns 0 when never set, which does not match the sold-out value 1.
         */
        public int getShouqing() {
            return shouqing;
        }

        public void setShouqing(int shouqing) {
            this.shouqing = shouqing;
        }

        /**
         * "0".equals(capacity) stays null-safe, while capacity.equals("0") throws when capacity is
         * unset.
         */
        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        /**
         * The item level spells this field endTime while GuigeInfoBean spells it end_time, so code
         * copying between the two levels must map the names by hand.
         */
        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEstimate_id() {
            return estimate_id;
        }

        public void setEstimate_id(String estimate_id) {
            this.estimate_id = estimate_id;
        }

        public List<GuigeInfoBean> getGuigeInfo() {
            return guigeInfo;
        }

        public void setGuigeInfo(List<GuigeInfoBean> guigeInfo) {
            this.guigeInfo = guigeInfo;
        }

        /**
         * Each specification holds its own estimate_id, separate from the item-level one.
         */
        public static class GuigeInfoBean {

            private String itemId;
            private String itemName;
            /**
             * Has the same 0 default as the item-level flag, so an unset value does not read as
             * sold out.
             */
            private int shouqing;
            /**
             * Text like the item-level capacity; parse before comparing quantities, because as
             * text "10" sorts before "9".
             */
            private String capacity;
            private String end_time;
            private String estimate_id;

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

            public int getShouqing() {
                return shouqing;
            }

            public void setShouqing(int shouqing) {
                this.shouqing = shouqing;
            }

            public String getCapacity() {
                return capacity;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getEstimate_id() {
                return estimate_id;
            }

            public void setEstimate_id(String estimate_id) {
                this.estimate_id = estimate_id;
            }
        }
    }
}
