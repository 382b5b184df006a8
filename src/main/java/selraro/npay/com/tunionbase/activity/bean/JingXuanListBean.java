/*
 * Holds a list of featured goods under data, and each DataBean carries id, name, price, a weight
 * flag, format info and an image as strings. Both classes implement Serializable so the whole
 * object can be written out. That works only if the list set into data is itself a serializable
 * implementation, such as ArrayList.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 精选商品列表, ?r=merchantAdd/FeaturedList 的返回. 也整个放进 Intent 传给选商品界面.
 */
public class JingXuanListBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding
     * or removing a field changes it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String price;
        private String need_weight;
        private String format_info;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNeed_weight() {
            return need_weight;
        }

        public void setNeed_weight(String need_weight) {
            this.need_weight = need_weight;
        }

        public String getFormat_info() {
            return format_info;
        }

        public void setFormat_info(String format_info) {
            this.format_info = format_info;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
