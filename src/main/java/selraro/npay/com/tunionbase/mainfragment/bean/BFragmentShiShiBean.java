/*
 * Holds the content of a real-time payment notice in eight string fields: title, price, type,
 * ordernum, storename and the three strings tralingtime, time and data.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

/**
 * 实时到账通知消息的内容
 */
public class BFragmentShiShiBean {

    private String title;
    private String price;
    private String tralingtime;
    /**
     * type is a String, so any check on it compares text values rather than numbers.
     */
    private String type;
    private String ordernum;
    private String storename;
    private String time;
    /**
     * This data field is a plain String, unlike the data fields of the response wrappers, which
     * hold nested objects.
     */
    private String data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTralingtime() {
        return tralingtime;
    }

    public void setTralingtime(String tralingtime) {
        this.tralingtime = tralingtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
