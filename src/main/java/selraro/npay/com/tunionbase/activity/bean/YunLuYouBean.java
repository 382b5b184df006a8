/*
 * Wraps a plain list of router MAC strings under data, with no per-item fields.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 店铺绑定的云路由器 mac 列表
 */
public class YunLuYouBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
