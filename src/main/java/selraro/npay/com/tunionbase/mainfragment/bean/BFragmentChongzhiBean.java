/*
 * A plain mutable record of nine text values, each read and written through its own getter and
 * setter pair with no checks or conversions. Every field starts as null until set, and whatever a
 * setter receives, null or empty included, is stored and returned unchanged.
 */
package selraro.npay.com.tunionbase.mainfragment.bean;

public class BFragmentChongzhiBean {

    /**
     * Every field is a String and nothing here parses it, so callers must convert any value they
     * need as a number or a time.
     */
    private String liquidation_self;
    private String shopName;
    private String shifu;
    private String chongzhi;
    private String daozhang;
    private String usermobile;
    private String paytime;
    private String paymethod;
    private String paycode;

    public String getLiquidation_self() {
        return liquidation_self;
    }

    public void setLiquidation_self(String liquidation_self) {
        this.liquidation_self = liquidation_self;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShifu() {
        return shifu;
    }

    public void setShifu(String shifu) {
        this.shifu = shifu;
    }

    public String getChongzhi() {
        return chongzhi;
    }

    public void setChongzhi(String chongzhi) {
        this.chongzhi = chongzhi;
    }

    public String getDaozhang() {
        return daozhang;
    }

    public void setDaozhang(String daozhang) {
        this.daozhang = daozhang;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public void setUsermobile(String usermobile) {
        this.usermobile = usermobile;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }
}
