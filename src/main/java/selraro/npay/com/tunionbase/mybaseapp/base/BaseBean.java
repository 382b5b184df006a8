/*
 * Holds the part shared by every response: an int code and a msg object with a dialog text.
 */
package selraro.npay.com.tunionbase.mybaseapp.base;

/**
 * 接口返回的公共部分: {"code":2000,"msg":{"dialog":"..."},"data":...}
 */
public class BaseBean {

    /**
     * code : 2000 成功
     * msg : {"dialog":"提示信息"}
     */
    private int code;
    /**
     * msg stays null when it is absent, so getMsg() needs a check before getDialog().
     */
    private MsgBean msg;

    /**
     * An int field defaults to 0, so a response without a code reads as 0, never as 2000.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        /**
         * dialog : 提示信息
         */
        private String dialog;

        public String getDialog() {
            return dialog;
        }

        public void setDialog(String dialog) {
            this.dialog = dialog;
        }
    }
}
