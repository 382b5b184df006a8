/*
 * Holds a list of DataBean, one per order, each with menuOrderId, mobile, huoomname and an
 * unparsed menu_list string.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 桌台当前的订单列表(每单一条, 菜品是 menu_list json 字符串), 按下单人合并后显示
 */
public class DingDanXiangQingBean {

    /**
     * Null until set, so iterate only after a null check; an empty list simply yields no rows.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String menuOrderId;
        private String mobile;
        private String huoomname;
        /**
         * Kept as text. Each order's dishes must be parsed on their own before rows are combined.
         */
        private String menu_list;

        public String getMenuOrderId() {
            return menuOrderId;
        }

        public void setMenuOrderId(String menuOrderId) {
            this.menuOrderId = menuOrderId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHuoomname() {
            return huoomname;
        }

        public void setHuoomname(String huoomname) {
            this.huoomname = huoomname;
        }

        public String getMenu_list() {
            return menu_list;
        }

        public void setMenu_list(String menu_list) {
            this.menu_list = menu_list;
        }
    }
}
