/*
 * Holds a system message as five strings: time, title, data, an image URL and content.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

/**
 * 系统消息的内容(role 0/4): 标题、摘要、图片和正文
 */
public class BFragmentSysBean {

    /**
     * time is kept as received; no date parsing happens here.
     */
    private String time;
    private String title;
    private String data;
    /**
     * img_url stays null until set, so pass it to an image loader only after a check.
     */
    private String img_url;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
