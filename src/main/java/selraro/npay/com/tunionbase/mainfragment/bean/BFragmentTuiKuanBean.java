/*
 * Holds a refund notice as four strings: shopName, refundFee, refundTime and title.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

/**
 * 退款通知消息的内容
 */
public class BFragmentTuiKuanBean {

    private String shopName;
    /**
     * refundFee is text, so it must be parsed before any amount math, and the reader has to handle
     * an empty or null value.
     */
    private String refundFee;
    private String refundTime;
    private String title;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
