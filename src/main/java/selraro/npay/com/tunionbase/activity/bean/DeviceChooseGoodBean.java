/*
 * Holds one row that can carry either the fenlei fields or the good fields, with isfenlei saying
 * which, and check as the row's selection state.
 */
package selraro.npay.com.tunionbase.activity.bean;

/**
 * 打印机选择菜品列表的一行: 分类行(isfenlei 为 true)或菜品行, 界面里自己组装
 */
public class DeviceChooseGoodBean {

    /**
     * Defaults to false, so a row counts as a good row unless setIsfenlei(true) is called. The
     * getter is named isIsfenlei because the bean "is" prefix is added in front of the field name.
     */
    private boolean isfenlei;
    private boolean check;
    private String fenleiid;
    private String fenleiName;
    /**
     * Zero by default. Nothing here ties it to the length of any list, so whoever builds the rows
     * must set it.
     */
    private int size;
    private String goodId;
    private String goodName;

    public boolean isIsfenlei() {
        return isfenlei;
    }

    public void setIsfenlei(boolean isfenlei) {
        this.isfenlei = isfenlei;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getFenleiid() {
        return fenleiid;
    }

    public void setFenleiid(String fenleiid) {
        this.fenleiid = fenleiid;
    }

    public String getFenleiName() {
        return fenleiName;
    }

    public void setFenleiName(String fenleiName) {
        this.fenleiName = fenleiName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }
}
