/*
 * Holds the two credentials returned by a device login, nested under data and both kept as
 * strings.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * HPOS 设备登录, ?r=miniapps/padlogin 的返回; code 与 apikey 用于之后的支付/撤销/查询.
 */
public class PadLoginBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields are null when the response lacks them, so a caller should check them before
     * putting them into a later request.
     */
    public static class DataBean implements Serializable {
        private String code;
        private String apikey;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getApikey() {
            return apikey;
        }

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }
    }
}
