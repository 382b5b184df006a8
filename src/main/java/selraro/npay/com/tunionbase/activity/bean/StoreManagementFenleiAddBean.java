/*
 * Holds the reply to adding a category: the new category id as text and its sort position as an
 * int.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 添加分类的返回: 新分类 id 和排序
 */
public class StoreManagementFenleiAddBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String fenlei_id;
        /**
         * A primitive int, so it reads 0 when the reply omits it, the same as a real position of
         * 0.
         */
        private int fenlei_queue;

        public String getFenlei_id() {
            return fenlei_id;
        }

        public void setFenlei_id(String fenlei_id) {
            this.fenlei_id = fenlei_id;
        }

        public int getFenlei_queue() {
            return fenlei_queue;
        }

        public void setFenlei_queue(int fenlei_queue) {
            this.fenlei_queue = fenlei_queue;
        }
    }
}
