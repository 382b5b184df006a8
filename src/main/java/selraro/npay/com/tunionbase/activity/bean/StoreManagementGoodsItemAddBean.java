/*
 * Holds the reply to adding a goods item: the new item's id as the string menu_id inside data.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 添加商品的返回: 新商品 id
 */
public class StoreManagementGoodsItemAddBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String even though it is an id, so it can be passed back exactly as it was
         * received.
         */
        private String menu_id;

        public String getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }
    }
}
