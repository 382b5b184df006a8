/*
 * Maps a flat array of devices under data, each with a display name and an id.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺的排号机/叫号机, ?r=TakeNumbers/GetShopTV 的返回.
 */
public class PaiHaoJiListBean implements Serializable {
    /**
     * Null when data is absent, and empty when the array has no elements.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String tv_name;
        /**
         * Kept as a String, so equality checks must use equals rather than ==.
         */
        private String id;

        public String getTv_name() {
            return tv_name;
        }

        public void setTv_name(String tv_name) {
            this.tv_name = tv_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
