/*
 * Holds the reply to an image upload: the relative path of the stored image in data.img.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 上传图片的返回: 图片相对路径
 */
public class StoreManagementGoodsImgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A relative path, so showing or fetching the image needs a base address joined in front
         * of it.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
