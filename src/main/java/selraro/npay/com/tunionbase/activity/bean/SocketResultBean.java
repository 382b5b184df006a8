/*
 * Holds the data part of a push socket message: an action naming the message kind, the login id it
 * is addressed to, a result such as a scan, a device number and a menu order id. All fields are
 * plain strings, stored and returned unchanged.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 推送 socket 消息体(data 部分)
 */
public class SocketResultBean {
    /**
     * An open set of strings with no enum restricting it, so any action text the sender uses is
     * kept as is and must be matched with string equals.
     */
    private String action; //消息类型: frontPay afterPay service barcode qicai takeNumber ...
    private String loginId; //发给哪个登录账号
    private String result; //扫码结果等
    private String device; //设备号
    private String menu_order_id;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getMenu_order_id() {
        return menu_order_id;
    }

    public void setMenu_order_id(String menu_order_id) {
        this.menu_order_id = menu_order_id;
    }
}
