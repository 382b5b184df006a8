/*
 * Holds the content of a withdrawal notice: a title, a price, a backName and two time strings, all
 * kept as text.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

/**
 * 提现通知消息的内容(时间为秒级时间戳字符串)
 */
public class BFragmentMoneyBean {

    private String title;
    /**
     * The price stays a String, so any sum or comparison needs parsing first.
     */
    private String price;
    private String backName;
    /**
     * Both times stay strings in seconds; Java millisecond date APIs need them parsed and
     * multiplied by 1000.
     */
    private String tixianTime;
    private String daozhangTime;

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

    public String getBackName() {
        return backName;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    public String getTixianTime() {
        return tixianTime;
    }

    public void setTixianTime(String tixianTime) {
        this.tixianTime = tixianTime;
    }

    public String getDaozhangTime() {
        return daozhangTime;
    }

    public void setDaozhangTime(String daozhangTime) {
        this.daozhangTime = daozhangTime;
    }
}
