/*
 * Holds a pushed pending message as two strings, msg and timestamp.
 */
package selraro.npay.com.tunionbase.mybaseapp.bean;

/**
 * 推送来的待处理消息: 播报内容和秒级时间戳
 */
public class DaiChuLiMessageBean {

    private String msg;
    /**
     * The timestamp is text, so Java millisecond APIs need it parsed and multiplied by 1000.
     */
    private String timestamp;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
