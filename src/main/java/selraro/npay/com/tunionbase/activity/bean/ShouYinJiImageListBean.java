/*
 * Represents one cell in the register image list, which is either an image url or, when add is
 * true, the add cell.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 收银机图片列表的一项; add 为 true 时是末尾的"添加"格
 */
public class ShouYinJiImageListBean {
    /**
     * Defaults to false, so a new bean counts as an image cell until setAdd(true) is called.
     */
    private boolean add; //是否为添加按钮
    private String url;

    public boolean getAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
