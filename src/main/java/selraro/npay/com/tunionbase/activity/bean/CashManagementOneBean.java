/*
 * Only the int code is read; if it is never set it stays 0, which never equals the success code.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 添加收银码/点单码的返回结果, 只看 code(2000 为成功)
 */
public class CashManagementOneBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
