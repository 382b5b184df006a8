/*
 * Wraps the itemId returned after a raw material is created in one data object. Check getData()
 * for null before calling getItemId().
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 新增原材料的返回结果
 */
public class AddErpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String itemId;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }
    }
}
