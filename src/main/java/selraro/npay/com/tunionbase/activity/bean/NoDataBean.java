/*
 * Reads only the numeric code of a response; unlike the beans beside it, it is not Serializable.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 没有data的接口返回, 只看code
 * code : 2000
 */
public class NoDataBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
