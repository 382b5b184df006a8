/*
 * Holds one String field, data, with a plain getter and setter and no check on its content.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 重新打印时取回的订单菜品, data 是菜品列表的 json 字符串
 */
public class DaYinBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
